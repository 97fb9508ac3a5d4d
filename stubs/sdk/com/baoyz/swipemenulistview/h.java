// Stand-in for the swipe-menu list widget (com.baoyz.swipemenulistview), which no registry serves,
// under the single-letter names the app calls: the menu item click listener. Returning false
// closes the menu.
package com.baoyz.swipemenulistview;

public interface h {
    boolean a(int position, a menu, int index);
}
