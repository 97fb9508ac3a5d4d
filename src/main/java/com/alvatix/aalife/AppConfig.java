/*
 * Static settings read across the app: the page size of paged lists, a flag for header and footer
 * clicks, and the server base address.
 */
package com.alvatix.aalife;

/**
 * App-wide settings. The page size is sent as rows and divides the item count for the next page.
 */
public class AppConfig {

    public static final int PAGE_SIZE = 10;

    /**
     * When true, header and footer rows also get the item click listener.
     */
    public static boolean clickAllItems = false;

    /**
     * The server's address, without a trailing slash; request paths and the hosted pages and
     * images are appended to it.
     */
    public static String SERVER = "http://127.0.0.1:8686";
}
