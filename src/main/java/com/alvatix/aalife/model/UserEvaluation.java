/*
 * An evaluation of a user: an overall score, three sub-scores and a paged list of Eval entries,
 * each with an author, text and time.
 */
package com.alvatix.aalife.model;

import com.alvatix.aalife.model.res.PageResp;

public class UserEvaluation {

    public float score;

    public float really;

    public float intimate;

    public float active;

    public PageResp<Eval> detail;

    public static class Eval {
        public User member;

        public String content;

        public long createTime;
    }

}
