/*
 * Unpaged counterpart of PageResp, filled by fastjson through its public field.
 */
package com.alvatix.aalife.model.res;

import java.util.List;

/**
 * A whole list, as data.objects.
 */
public class ListResp<T> {

    public List<T> objects;
}
