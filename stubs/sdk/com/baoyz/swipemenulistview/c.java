// Stand-in for the swipe-menu list widget (com.baoyz.swipemenulistview), which no registry serves,
// under the single-letter names the app calls: the menu creator, asked to fill each row's menu.
package com.baoyz.swipemenulistview;

public interface c {
    void a(a menu);
}
