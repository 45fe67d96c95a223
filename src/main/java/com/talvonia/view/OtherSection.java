package com.talvonia.view;

/**
 * The about screen's section of other products; its items are OtherItems.
 */
class OtherSection extends ContactSection {
}
