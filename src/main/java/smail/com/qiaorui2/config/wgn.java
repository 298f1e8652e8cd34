/*
 * Holds a single mutable static int, initially 36, shared program-wide.
 */
package smail.com.qiaorui2.config;

public class wgn {

    public static int qsd=36;

}
