/*
 * Builds a string of count random decimal digits, leading zeros possible; count of zero or less
 * yields an empty string.
 */
package com.drasavel.jav;

public class RandUtil
{
    public static String randNumStr(int count)
    {
        java.util.Random r = new java.util.Random();
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < count; i ++)
        {
            sb.append(r.nextInt(10));
        }
        return sb.toString();
    }
}
