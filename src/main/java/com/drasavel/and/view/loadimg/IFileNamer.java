package com.drasavel.and.view.loadimg;

/**
 * The file name an image's URL is stored under.
 */
public interface IFileNamer {
	String name(String url);
}
