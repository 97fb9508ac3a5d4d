/*
 * Filled by fastjson; a reply without rows leaves that list null.
 */
package com.alvatix.aalife.model.res;

import java.util.List;

/**
 * One page of a list; total is the number of rows in this page.
 */
public class PageResp<T> {

    public int total;
    public List<T> rows;
}
