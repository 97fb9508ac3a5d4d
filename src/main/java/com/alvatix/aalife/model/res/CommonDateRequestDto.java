/*
 * Plain fields filled from server JSON; unlike CommonDateDto it is not Serializable, so it cannot
 * travel as an intent extra.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.User;

/**
 * One application for an appointment, as listed in the applies screens.
 */
public class CommonDateRequestDto {

    public String applyId;
    public String status;//appraisal, finish, cancel
    public User member;
    public String place;
    public String mood;
    public long startTime;
    public long endTime;
}
