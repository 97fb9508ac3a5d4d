/*
 * A member profile as the server sends it, Serializable so it can be stored or passed whole.
 * getHeadUrl and getNickname each add this user to ActiveBaseFragment.userCache under its id when
 * that key is absent, so reading a name or an avatar fills the shared cache, and an existing entry
 * for the same id is left in place. New instances start with a fixed placeholder nickname.
 */
package com.alvatix.aalife.model;

import android.text.TextUtils;

import com.alvatix.aalife.ActiveBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class User implements Serializable {
    public String id;
    public String nickname;
    public String birthday;
    public int age;
    public String constellation;
    public String grade;
    public String portraitUrl;
    public int score;
    public String sex;
    public String height;
    public String occupation;
    public String tag;
    public String haunts;//出没
    public String film;//最爱电影

    public long registerTime;//注册时间

    public boolean isNeedQueryNet = false;//是否需要查询网络

    public List<Image> pictures;

    public boolean paySuccess = false;
    public boolean read = false;

    public User() {
        nickname = "佚名";
    }

    /**
     * Writes this user's fields into the given object, skipping isNeedQueryNet, paySuccess and
     * read. pictures always becomes a new list, which is empty when this user's list is null or
     * empty.
     */
    public void copy(User copy) {
        copy.id = id;
        copy.nickname = nickname;
        copy.birthday = birthday;
        copy.age = age;
        copy.constellation = constellation;
        copy.grade = grade;
        copy.portraitUrl = portraitUrl;
        copy.score = score;
        copy.sex = sex;
        copy.height = height;
        copy.occupation = occupation;
        copy.registerTime = registerTime;
        copy.haunts = haunts;
        copy.film = film;
        copy.tag = tag;
        copy.pictures = new ArrayList<>();
        if (pictures != null && pictures.size() > 0) {

            // Collections.copy needs a destination at least as long as the source, so the list is
            // first filled with nulls of the same size. The Image objects themselves are shared,
            // not cloned.
            copy.pictures = new ArrayList<>(Arrays.asList(new Image[pictures.size()]));
            Collections.copy(copy.pictures, pictures);
        }
    }

    public String getHeadUrl() {
        if (!ActiveBaseFragment.userCache.containsKey(this.id)){
            ActiveBaseFragment.userCache.put(this.id, this);
        }
        // The portrait URL wins. Without it, the first picture's URL is used, and null is returned
        // when there is none.
        if (!TextUtils.isEmpty(portraitUrl)) return portraitUrl;
        if (pictures != null && pictures.size() > 0 && pictures.get(0) != null) {
            return pictures.get(0).url;
        }
        return null;
    }

    public String getNickname() {
        if (!ActiveBaseFragment.userCache.containsKey(this.id)){
            ActiveBaseFragment.userCache.put(this.id, this);
        }
        // For example, an empty nickname with id "12345678" returns "用户5678". With an id of four
        // characters or fewer, the empty or null nickname is returned unchanged.
        if (TextUtils.isEmpty(nickname) && id != null && id.length() > 4) {
            return "用户" + id.substring(id.length() - 4);

        }
        return this.nickname;
    }
}
