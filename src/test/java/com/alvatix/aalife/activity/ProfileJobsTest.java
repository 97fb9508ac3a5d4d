/*
 * Robolectric tests cover the member's own profile and nearby screens. They view and edit the
 * name, birthday, height, career, haunts, films and tags, change the date avatar and the album,
 * and open the rating, the leaderboard and another member's profile. JobsTestBase gives each test
 * fresh process state: a MediaStore provider and cleared static caches. It signs a member in
 * through the splash with the saved phone and password, and calls the test server directly over
 * HTTP for the actions of other members. Tests open screens with click and follow, return results
 * with returnTo, and read the stored member back from the server after save.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.model.res.UserInfoResponse;
import com.elsato.yb.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

/** Screen helpers shared by the profile and chat job tests. */
abstract class JobsTestBase extends ServerTestBase {

    @Before
    public void freshProcess() {
        // Registers MediaScan under the MediaStore authority, so the app's media calls reach it
        // rather than failing.
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        // the app's caches are statics, which a new process would not have
        ActiveBaseFragment.userCache.clear();
        ActiveBaseFragment.activeCache.clear();
    }

    /** Registers a member and starts the app with its saved phone and password, so the splash logs in. */
    static MainActivity signIn(String phone, String nickname, String... permissions) throws Exception {
        // Every member shares the password secret1, which launchAs saves for the splash.
        String id = registerMember(phone, "secret1", nickname);
        // Permissions are granted before launch, so the login already sees them.
        for (String p : permissions) server.grant(id, p);
        return launchAs(phone);
    }

    static MainActivity launchAs(String phone) throws Exception {
        // Logging out first keeps an earlier session from being reused; the phone and password
        // saved next are what the splash logs in with.
        AccountManager.getInstance().logout();
        AccountManager.getInstance().setCachedPhone(phone);
        AccountManager.getInstance().savePassword("secret1");
        MainActivity main = launchApp();
        // launchApp returns before the login reply, so the wait makes sure a current user exists
        // before the screens are used.
        waitFor(() -> AccountManager.getInstance().getCurrentUser() != null);
        return main;
    }

    /** Registers a member through the app's calls and gives its token; the app stays logged in as it. */
    static String member(String phone, String nickname) {
        registerMember(phone, "secret1", nickname);
        // getToken reads the token of the member just registered; api calls pass it to act as that
        // member.
        return AccountManager.getInstance().getToken(null);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        // Only a finished child has a result to hand back.
        assertTrue(child.isFinishing());
        // receiveResult delivers the child's result code and data to the parent's
        // onActivityResult, matched by the child's intent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    static void click(Activity activity, int id) {
        // idle runs before the click so pending work has settled, and after it so the click's
        // effects are applied.
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    static View row(RecyclerView list, int position) {
        // Lists fill after a reply, so this waits until the adapter holds the position; scrolling
        // then brings the row into view before the three-argument row fetches it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        return row(list, position, 4000);
    }

    /** A call to the server replacement, as another member's phone would make it; gives its data. */
    static JSONObject post(String path, String type, byte[] body) throws Exception {
        // A plain HttpURLConnection bypasses the app's client, so the app's logged-in member is
        // not affected.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        c.getOutputStream().write(body);
        JSONObject reply = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // A reply without success fails the test with the server's message.
        assertTrue(reply.getString("message"), reply.getBooleanValue("success"));
        return reply.getJSONObject("data");
    }

    static JSONObject api(String path, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Each pair appends &key=value with the value URL-encoded, so the body starts with a
        // leading &.
        for (int i = 0; i < params.length; i += 2) form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        return post(path, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
    }
}

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends JobsTestBase {

    static UserProfileActivity profile(MainActivity main) {
        click(main, R.id.tv_me);
        click(main, R.id.iv_me_head);
        // The own profile is reached through the me tab's head picture.
        return follow(main, UserProfileActivity.class);
    }

    static UserProfileActivity editing(String phone, String... permissions) throws Exception {
        UserProfileActivity profile = profile(signIn(phone, "小王", permissions));
        // tv_r toggles edit mode; its text becoming 保存 shows editing is on.
        click(profile, R.id.tv_r);
        assertEquals("保存", text(profile, R.id.tv_r));
        return profile;
    }

    /** Saves, then reads the member back from the server. */
    static User save(UserProfileActivity profile) {
        // Clears earlier toasts, so waitToast can only match the one from this save.
        ShadowToast.reset();
        click(profile, R.id.tv_r);
        waitToast("修改成功");
        assertEquals("编辑", text(profile, R.id.tv_r));
        // The member is read back from the server rather than the screen, so the check covers what
        // was stored.
        return JSON.parseObject(reply(c -> ServerApi.getMemberDetail(c, AccountManager.getInstance().getMemberId())), UserInfoResponse.class).data;
    }

    static Uri photo() throws Exception {
        return Uri.fromFile(png(File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir()), 40, 30));
    }

    /** Taps the album's add tile, picks the gallery and hands back a new photo; gives the pick intent. */
    static Intent pickFromGallery(UserProfileActivity profile, RecyclerView album) throws Exception {
        // In edit mode, album row 0 is the add tile.
        row(album, 0).performClick();
        profile.sheetContent.findViewById(R.id.tv_xc).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // Returns the new photo's Uri as the gallery pick result.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        return pick;
    }

    @Test
    public void myProfileShowsTheLoggedInMember() throws Exception {
        UserProfileActivity profile = profile(signIn("13500010001", "小王"));
        assertEquals("小王", text(profile, R.id.tv_name));
        // Expects the age as this year minus 1990, followed by 金牛座.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1990) + "岁　金牛座", text(profile, R.id.tv_age));
        assertEquals("帅哥", text(profile, R.id.tv_sex));
        assertEquals(View.GONE, profile.findViewById(R.id.fl_verified_avatar).getVisibility());
    }

    @Test
    public void nameBirthdayAndHeightAreEditedAndSaved() throws Exception {
        UserProfileActivity profile = editing("13500010002");
        click(profile, R.id.fl_name);
        FillUserInfoActivity fill = follow(profile, FillUserInfoActivity.class);
        click(fill, R.id.fl_alias);
        CreateOrEditActivity alias = follow(fill, CreateOrEditActivity.class);
        type(alias, R.id.et_alias, "大李");
        click(alias, R.id.tv_r);
        // Passing the alias screen's result back is what updates tv_alias on the fill screen.
        returnTo(fill, alias);
        assertEquals("大李", text(fill, R.id.tv_alias));
        click(fill, R.id.fl_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 2 is March; the date is saved as 1995/03/05.
        picker.updateDate(1995, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(fill, R.id.tv_r);
        returnTo(profile, fill);
        assertEquals("大李", text(profile, R.id.tv_name));
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1995) + "岁", text(profile, R.id.tv_age));
        type(profile, R.id.tv_height, "180");

        // Back pressed while editing must add the YN fragment and leave the screen open instead of
        // closing.
        profile.onBackPressed();
        idle();
        assertNotNull(profile.getSupportFragmentManager().findFragmentByTag(YN));
        assertFalse(profile.isFinishing());

        User saved = save(profile);
        assertEquals("大李 1995/03/05 180", saved.nickname + " " + saved.birthday + " " + saved.height);
    }

    @Test
    public void aBirthdayWhoseDayHasNotComeThisYearCountsOneYearLessAndStaysWhenTheRowIsOpenedAgain() throws Exception {
        UserProfileActivity profile = editing("13500010017");
        // The same day and month one day ahead, twenty years back: the birthday has not come yet
        // this year, so the age reads 19, not 20.
        LocalDate birthday = LocalDate.now().plusDays(1).minusYears(20);
        click(profile, R.id.fl_name);
        FillUserInfoActivity fill = follow(profile, FillUserInfoActivity.class);
        click(fill, R.id.fl_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // getMonthValue is 1-based and the picker is 0-based, hence the minus one.
        picker.updateDate(birthday.getYear(), birthday.getMonthValue() - 1, birthday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(fill, R.id.tv_r);
        returnTo(profile, fill);
        assertEquals("19岁", text(profile, R.id.tv_age));

        click(profile, R.id.fl_name);
        FillUserInfoActivity again = follow(profile, FillUserInfoActivity.class);
        // Saving the row again without touching the picker must keep the chosen birthday, so the
        // age stays 19.
        click(again, R.id.tv_r);
        returnTo(profile, again);
        assertEquals("19岁", text(profile, R.id.tv_age));
    }

    @Test
    public void careerListsOwnCareersFirstThenThePresetsAndReturnsTheTappedOne() throws Exception {
        UserProfileActivity profile = editing("13500010003");
        click(profile, R.id.fl_career);
        ChooseProfessionActivity chooser = follow(profile, ChooseProfessionActivity.class);
        RecyclerView list = chooser.findViewById(R.id.rv);
        // The list starts with 8 preset careers.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        click(chooser, R.id.tv_add);
        CreateOrEditActivity own = follow(chooser, CreateOrEditActivity.class);
        click(own, R.id.tv_r);
        // Saving an empty own career is refused with a toast and the screen stays open.
        assertEquals("内容不能为空", toast());
        type(own, R.id.et_alias, "驯兽师");
        click(own, R.id.tv_r);
        returnTo(chooser, own);
        // The new own career makes 9 rows.
        assertEquals(9, list.getAdapter().getItemCount());
        // Row 0 is the own career, listed before the presets.
        row(list, 0).performClick();
        returnTo(profile, chooser);
        // onDestroy is called by hand before the check that CAREER in the preferences holds the
        // new career.
        chooser.onDestroy();
        assertTrue(((String) PreferenceUtil.get(chooser, "CAREER", "")).contains("驯兽师"));
        assertEquals("驯兽师", save(profile).occupation);
    }

    static MultiChoiceActivity choose(UserProfileActivity profile, int id, int... rows) {
        click(profile, id);
        MultiChoiceActivity choice = follow(profile, MultiChoiceActivity.class);
        for (int r : rows) row(choice.findViewById(R.id.rv), r).performClick();
        return choice;
    }

    static void confirm(UserProfileActivity profile, MultiChoiceActivity choice) {
        click(choice, R.id.tv_r);
        returnTo(profile, choice);
    }

    @Test
    public void hauntsFilmsAndTagsArePickedAndSaved() throws Exception {
        UserProfileActivity profile = editing("13500010004");
        click(profile, R.id.fl_haunts);
        HauntsActivity haunts = follow(profile, HauntsActivity.class);
        // Row 4 is 书店, the haunt shown once the result returns.
        row(haunts.findViewById(R.id.rv), 4).performClick();
        returnTo(profile, haunts);
        assertEquals("书店", text(profile, R.id.tv_haunts));
        click(profile, R.id.fl_haunts);
        RecyclerView list = follow(profile, HauntsActivity.class).findViewById(R.id.rv);
        // Reopening the chooser must mark the saved haunt selected and leave the others
        // unselected.
        assertTrue(row(list, 4).isSelected());
        assertFalse(row(list, 0).isSelected());

        // Film rows 0 and 3 are 喜剧 and 科幻.
        MultiChoiceActivity films = choose(profile, R.id.ll_movie, 0, 3);
        assertEquals("最多选5项", text(films, R.id.tv_tip));
        confirm(profile, films);
        confirm(profile, choose(profile, R.id.ll_favor, 1));
        assertEquals("[喜剧, 科幻]", texts(profile.movieTagLayout).toString());
        assertEquals("[吃货]", texts(profile.favorTagLayout).toString());
        User saved = save(profile);
        // Films are saved joined by commas.
        assertEquals("书店 喜剧,科幻 吃货", saved.haunts + " " + saved.film + " " + saved.tag);
    }

    @Test
    public void aSixthFilmIsRefusedWithTheLimit() throws Exception {
        UserProfileActivity profile = editing("13500010006");
        // The sixth pick, row 5, must be refused with the limit toast and stay unselected, leaving
        // five chips.
        MultiChoiceActivity films = choose(profile, R.id.ll_movie, 0, 1, 2, 3, 4, 5);
        assertEquals("最多选5项", toast());
        assertFalse(row(films.findViewById(R.id.rv), 5).isSelected());
        confirm(profile, films);
        assertEquals(5, profile.movieTagLayout.getChildCount());
    }

    @Test
    public void aDateAvatarFromTheCameraIsUploadedAndKeptAfterSave() throws Exception {
        // The APPOINTMENT permission is what makes the date-avatar row visible.
        UserProfileActivity profile = editing("13500010007", "APPOINTMENT");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.fl_verified_avatar).getVisibility());
        click(profile, R.id.fl_verified_avatar);
        profile.sheetContent.findViewById(R.id.tv_takePhoto).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is moved to the path the app gave the camera, where a camera app would write;
        // the result then carries no data.
        assertTrue(new File(photo().getPath()).renameTo(new File(ActiveBaseFragment.cameraPhotoPath)));
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload runs asynchronously, so the test waits for uploadedAvatar.
        waitFor(() -> profile.uploadedAvatar != null);
        String pictureId = profile.uploadedAvatar.pictureId;
        // The saved portrait URL must end with the uploaded picture's id.
        assertTrue(save(profile).portraitUrl.endsWith("/picture/" + pictureId));
    }

    @Test
    public void aGalleryPictureJoinsTheAlbumAndItsBadgeDeletesIt() throws Exception {
        UserProfileActivity profile = editing("13500010008");
        RecyclerView album = profile.findViewById(R.id.rv_avatar);
        assertEquals(Intent.ACTION_PICK, pickFromGallery(profile, album).getAction());
        // The add tile plus one picture gives 2 rows.
        waitFor(() -> album.getAdapter().getItemCount() == 2);
        assertEquals(1, AccountManager.getInstance().getCurrentUser().pictures.size());
        row(album, 1).findViewById(R.id.delete).performClick();
        waitFor(() -> album.getAdapter().getItemCount() == 1);
        assertEquals(0, AccountManager.getInstance().getCurrentUser().pictures.size());
        // The delete must also reach the server, not only the screen.
        assertEquals(0, save(profile).pictures.size());
    }

    @Test
    public void anAlbumTileInViewModeOpensTheBrowserAtThatPicture() throws Exception {
        String token = member("13500010009", "小冯");
        // Two pictures are uploaded and added as the member over HTTP before launch, so the album
        // starts with them.
        for (int i = 0; i < 2; i++) {
            String id = post("/picture/upload", "image/png", new byte[]{1, 2, 3}).getString("pictureId");
            api("/scure/member/picture/add", "token", token, "pictureId", id);
        }
        UserProfileActivity profile = profile(launchAs("13500010009"));
        row(profile.findViewById(R.id.rv_avatar), 1).performClick();
        ViewPager pager = follow(profile, ImageBrowseActivity.class).findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        // In view mode, row 1 is the second picture, so the pager opens at item 1 of 2.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void afterADeleteAndAnAddTheBrowserGetsThePicturesShownNow() throws Exception {
        String token = member("13500010016", "小冯");
        String id = post("/picture/upload", "image/png", new byte[]{1, 2, 3}).getString("pictureId");
        api("/scure/member/picture/add", "token", token, "pictureId", id);
        UserProfileActivity profile = profile(launchAs("13500010016"));
        // Enters edit mode, where row 0 is the add tile and row 1 the only picture.
        click(profile, R.id.tv_r);
        RecyclerView album = profile.findViewById(R.id.rv_avatar);
        row(album, 1).findViewById(R.id.delete).performClick();
        waitFor(() -> album.getAdapter().getItemCount() == 1);
        pickFromGallery(profile, album);
        waitFor(() -> album.getAdapter().getItemCount() == 2);
        save(profile);
        // After save the screen is back in view mode, so row 0 is the newly added picture.
        row(album, 0).performClick();
        String[] shown = follow(profile, ImageBrowseActivity.class).getIntent().getStringArrayExtra("IMAGE_DATA");
        // The browser must get only the current picture's URL, not the deleted one.
        assertArrayEquals(new String[]{profile.pictures.get(0).url}, shown);
    }

    @Test
    public void theRatingOpensTheScoreAndTheEvaluationList() throws Exception {
        // 小褚 books 小陈's date, which is accepted, held and rated
        String a = member("13500010010", "小陈"), b = member("13500010011", "小褚"), d = "/scure/appointment/";
        // The date owner needs APPOINTMENT before submitting a date.
        server.grant(server.memberId("13500010010"), "APPOINTMENT");
        api(d + "submit", "token", a, "serveType", "吃饭", "cityId", "110100", "fee", "50");
        String date = api("/appointment/list").getJSONArray("rows").getJSONObject(0).getString("id");
        // The booker's 100 recharge is confirmed on the server so the 50 fee can be reserved.
        server.confirmPayment(api("/scure/member/recharge", "token", b, "money", "100").getString("orderId"));
        api(d + "reserve", "token", b, "appointmentId", date, "startTime", "2030/01/01 18:00", "endTime", "2030/01/01 20:00");
        String apply = api(d + "apply/list", "token", a, "type", "apply_me").getJSONArray("rows").getJSONObject(0).getString("applyId");
        // The owner agrees, the booker finishes, and the booker then rates 5, 4 and 3.
        api(d + "apply/agree", "token", a, "applyId", apply);
        api(d + "apply/finish", "token", b, "applyId", apply);
        api(d + "appraisal/submit", "token", b, "applyId", apply, "really", "5", "active", "4", "intimate", "3", "content", "很准时");

        UserProfileActivity profile = profile(launchAs("13500010010"));
        // The expected 4 equals the mean of the three submitted scores, (5 + 4 + 3) / 3.
        assertEquals("4分", text(profile, R.id.tv_rank));
        click(profile, R.id.fl_eval);
        EvaluationActivity evaluation = follow(profile, EvaluationActivity.class);
        assertEquals("4分", text(evaluation, R.id.tv_progress));
        List<String> row = texts(row(evaluation.findViewById(R.id.rv_eval), 0));
        assertTrue(row.contains("小褚"));
        assertTrue(row.contains("很准时"));
    }

    static TopActivity leaderboard(MainActivity main) {
        click(main, R.id.tv_top);
        return follow(main, TopActivity.class);
    }

    static RecyclerView tab(TopActivity top, int index) {
        ViewPager pager = top.findViewById(R.id.vp_top);
        pager.setCurrentItem(index);
        idle();
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<index>; idle first lets
        // the page switch happen.
        Fragment page = top.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_top + ":" + index);
        return page.getView().findViewById(R.id.rv);
    }

    @Test
    public void theLeaderboardRanksItsFourTabsWithTheirCounts() throws Exception {
        // A female VIP member, so each board has a ranked member to show.
        api("/scure/member/modify/info", "token", member("13500010012", "小美"), "sex", "G");
        server.grant(server.memberId("13500010012"), "VIP");
        TopActivity top = leaderboard(signIn("13500010013", "小卫"));
        assertEquals("[女神榜, 男神榜, VIP榜, 土豪榜]", texts(top.findViewById(R.id.indicator)).toString());
        // Expected count text of each tab's top row: visit counts for three tabs and money for the
        // last.
        String[] counts = {"0次", "0次", "0次", "￥0.0"};
        for (int i = 0; i < 4; i++) {
            // Row 1, not row 0, holds rank 1.
            View first = row(tab(top, i), 1);
            assertEquals("1", ((TextView) first.findViewById(R.id.tv_index)).getText().toString());
            assertEquals(counts[i], ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        }
    }

    @Test
    public void anotherMembersProfileOpensFromTheLeaderboardWithEachChipOnce() throws Exception {
        api("/scure/member/modify/info", "token", member("13500010014", "小花"), "sex", "G", "film", "喜剧,爱情", "tag", "吃货");
        TopActivity top = leaderboard(signIn("13500010015", "小蒋"));
        RecyclerView girls = tab(top, 0);
        int i = 1;
        while (!texts(row(girls, i)).contains("小花")) i++;
        row(girls, i).findViewById(R.id.iv_head).performClick();
        DateDetailActivity other = follow(top, DateDetailActivity.class);
        // The profile loads asynchronously; the test waits for film and then idles so the chips
        // are laid out.
        waitFor(() -> other.user.film != null);
        idle();
        assertEquals("小花", text(other, R.id.tv_name));
        // The member's two films give two chips and its one tag gives one, each shown once.
        assertEquals(2, other.movieTagLayout.getChildCount());
        assertEquals(1, other.favorTagLayout.getChildCount());
        // Another member's profile hides btn_confirm.
        assertEquals(View.GONE, other.findViewById(R.id.btn_confirm).getVisibility());
    }
}
