// Stand-in for the swipe-menu list widget (com.baoyz.swipemenulistview), which no registry serves:
// the menu creator, asked to fill each row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
