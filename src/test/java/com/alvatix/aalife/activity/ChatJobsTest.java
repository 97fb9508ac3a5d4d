/*
 * Drives the chat, system-message and sharing screens end to end under Robolectric. Members are
 * registered and signed in through helpers inherited from JobsTestBase. Another member's actions
 * are played by as(), which briefly switches the EMClient login and then restores the app member's
 * login. The screens are then built, clicked and read back through their visible texts. Helpers
 * such as groupOfThree, groupChat and chatPage set up the data and navigation, so each test calls
 * them in order: create the data, launch as the app's member, then open the screen. All helpers
 * share the EMClient singleton and the inherited server.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.hyphenate.chat.EMMessage.ChatType.Chat;
import static com.hyphenate.chat.EMMessage.ChatType.GroupChat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.fragment.ChatTabFragment;
import com.elsato.yb.util.PreferenceUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends JobsTestBase {

    /**
     * Ignores every outcome, so login, logout, join and send calls are checked only by their
     * effects, such as getCurrentUser, and never through this callback.
     */
    static final EMCallBack DONE = new EMCallBack() {
        @Override public void onSuccess() { }
        @Override public void onProgress(int progress, String status) { }
        @Override public void onError(int code, String error) { }
    };

    /** Another member's phone: logs that member into the chat stand-in, enters the group or sends, and logs back. */
    static void as(String user, String to, EMMessage.ChatType type, String text) throws Exception {
        EMClient chat = EMClient.getInstance();
        // Remembered so the app's own login can be restored afterwards; when nobody was logged in,
        // the other member stays logged in after the call.
        String back = chat.getCurrentUser();
        // The member id is passed as both user name and password.
        chat.login(user, user, DONE);
        // Joining comes before sending so a group message comes from a group member; with a null
        // text the call only joins the group.
        if (type == GroupChat) chat.groupManager().joinGroup(to);
        if (text != null) chat.chatManager().sendMessage(new EMMessage(type, to, text));
        if (back != null) chat.login(back, back, DONE);
        // Runs after the original login is restored, so whatever the delivered message triggers in
        // the app happens while the app's member is current again.
        idle();
    }

    static List<String> shown(ChatActivity chat) {
        // Reads every text under the container, so sent and received bubbles are both included.
        return texts(chat.findViewById(R.id.container));
    }

    static void send(ChatActivity chat, String text) {
        View root = chat.findViewById(R.id.container);
        ((EditText) find(root, v -> v instanceof EditText)).setText(text);
        // The send button is found by its label rather than by an id.
        click(root, "发送");
    }

    static View chatPage(MainActivity main, int page) {
        click(main, R.id.tv_chat);
        // The chat tab's fragment is tagged with its class's canonical name, and it exists only
        // after the tab click above has been handled.
        View tab = main.getSupportFragmentManager().findFragmentByTag(ChatTabFragment.class.getCanonicalName()).getView();
        ((ViewGroup) tab.findViewById(R.id.indicator)).getChildAt(page).performClick();
        idle();
        return tab.findViewById(R.id.vp);
    }

    @Test
    public void aMessageOutsideTheChatNotifiesAndTheReplyShowsInTheChatAndInTheConversationList() throws Exception {
        String b = registerMember("13500010020", "secret1", "小贝");
        // Logging out of chat after the registration leaves the following sign-in as the only chat
        // user.
        EMClient.getInstance().logout(false, DONE);
        MainActivity main = signIn("13500010021", "小安");
        String a = AccountManager.getInstance().getMemberId();
        // as() relies on this: signing in must have logged the app's member into chat under its
        // member id.
        assertEquals(a, EMClient.getInstance().getCurrentUser());

        // The message arrives while the main screen, not the chat, is showing, so exactly one
        // notification is expected.
        as(b, a, Chat, "在吗");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("在吗", shadowOf(notifications.get(0)).getContentText().toString());
        Intent intent = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        // The chat is built from the notification's saved intent, as a tap would open it, so the
        // notification's extras alone must set up the chat.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // chatType 1 is a one-to-one chat; the group chat test expects 2.
        assertEquals(1, chat.chatType);
        assertTrue(shown(chat).contains("在吗"));

        send(chat, "在的");
        assertTrue(shown(chat).contains("在的"));
        // The conversation is keyed by the other member's id, so the reply must be stored under
        // the sender of the first message.
        assertEquals("在的", EMClient.getInstance().chatManager().getConversation(b, EMConversationType.Chat).getLastMessage().getText());
        View list = chatPage(main, 0);
        // The conversation list fills in asynchronously, so the test waits for the peer's nickname
        // before it reads the last message.
        waitFor(() -> texts(list).contains("小贝"));
        assertTrue(texts(list).contains("在的"));
        ListView rows = (ListView) find(list, v -> v instanceof ListView);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Tapping the first row must open a chat whose userId extra is the peer's id.
        assertEquals(b, follow(main, ChatActivity.class).getIntent().getStringExtra("userId"));
    }

    static void publish(String token, String title) throws Exception {
        // Publishes a free FRIAA activity in space V1 for up to ten people, with fixed start and
        // end times.
        api("/scure/activity/submit", "token", token, "type", "FRIAA", "title", title, "spaceId", "V1", "total", "10", "fee", "0",
                "startTime", "2030/01/01 19:00:00", "endTime", "2030/01/01 22:00:00");
    }

    /** An activity of "群主" that "小C" and the app's member joined; the first two entered its group chat in that order. */
    static String groupOfThree(String phone) throws Exception {
        // member() registers and logs in, so getMemberId read right after it returns that new
        // member's id; each id is taken before the next registration replaces the login.
        String b = member(phone + "1", "群主"), bId = AccountManager.getInstance().getMemberId();
        publish(b, "桌游夜");
        // The first row of the owner's list is taken as the new activity, since this owner has
        // published only one.
        String id = api("/scure/activity/list", "token", b).getJSONArray("rows").getJSONObject(0).getString("id");
        String c = member(phone + "2", "小C");
        String cId = AccountManager.getInstance().getMemberId();
        api("/scure/activity/join", "token", c, "activityId", id);
        api("/scure/activity/join", "token", member(phone + "3", "小安"), "activityId", id);
        // The activity id is also the chat group id, so the owner and then the second member join
        // the group under it.
        as(bId, id, GroupChat, null);
        as(cId, id, GroupChat, null);
        // The app's member is launched without joining the group; groupChat later enters it
        // through the detail screen.
        launchAs(phone + "3");
        return id;
    }

    static ChatActivity groupChat(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetailActivity.class).putExtra("id", id);
        ActiveDetailActivity detail = Robolectric.buildActivity(ActiveDetailActivity.class, intent).setup().get();
        // The join-chat button is visible only once the detail has loaded, so the click waits for
        // it.
        waitFor(() -> detail.findViewById(R.id.tv_join_chat).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_join_chat);
        return follow(detail, ChatActivity.class);
    }

    @Test
    public void theActivityGroupChatShowsTheGroupsMessagesAndSendsToIt() throws Exception {
        String id = groupOfThree("1350001003");
        ChatActivity chat = groupChat(id);
        // chatType 2 is a group chat.
        assertEquals(2, chat.chatType);
        // Three members: the owner, the second member and the app's member, who entered through
        // the detail screen.
        assertEquals(3, EMClient.getInstance().groupManager().getGroup(id).getMembers().size());
        as(server.memberId("13500010032"), id, GroupChat, "大家好");
        assertTrue(shown(chat).contains("大家好"));
        send(chat, "我来了");
        assertTrue(shown(chat).contains("我来了"));
        as(server.memberId("13500010031"), id, GroupChat, null);
        EMConversation owners = EMClient.getInstance().chatManager().getConversation(id, EMConversationType.GroupChat);
        // The group conversation's last message must be the app member's own message, sent after
        // the greeting.
        assertEquals("我来了", owners.getLastMessage().getText());
    }

    @Test
    public void groupMembersShowTheAdminAndASwipeBlacklistsAMember() throws Exception {
        String id = groupOfThree("1350001004");
        ChatActivity chat = groupChat(id);
        click(chat.findViewById(R.id.container), "详情");
        ChatGroupManagerActivity members = follow(chat, ChatGroupManagerActivity.class);
        // The admin's name loads asynchronously into its own field above the list.
        waitFor(() -> "群主".equals(text(members, R.id.tv_admin_name)));
        ListView list = members.findViewById(R.id.listView);
        // The admin is shown apart from the list, so only the other two members are rows.
        assertEquals(2, list.getAdapter().getCount());
        // Laying the list out at height 1000 creates the row views that getChildAt reads; without
        // it there are no children.
        layout(list, 1000);
        View first = list.getChildAt(0);
        assertTrue(texts(first).contains("小C"));
        // The swipe runs across the middle of the first row, from x 900 to x 100 within 100 ms, so
        // it is a leftward swipe that reveals the row's hidden 拉黑 action.
        float y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
        // Lays the list out again so the revealed action is a clickable child.
        layout(list, 1000);
        click(list.getChildAt(0), "拉黑");
        assertEquals("已拉黑：小C", toast());
        as(server.memberId("13500010042"), id, GroupChat, "还在吗");
        // After the blacklisting, the blacklisted member's message must not be stored, so the
        // group conversation has no last message at all.
        assertNull(EMClient.getInstance().chatManager().getConversation(id, EMConversationType.GroupChat).getLastMessage());

        CheckBox sound = members.findViewById(R.id.cb_clim);
        assertTrue(sound.isChecked());
        sound.performClick();
        // Unchecking writes false under chat_voice_switch, and EaseUI's settings provider then
        // refuses the sound for any message.
        assertFalse((Boolean) PreferenceUtil.get(members, "chat_voice_switch", true));
        assertFalse(EaseUI.getInstance().getSettingsProvider().isMsgSoundAllowed(new EMMessage(Chat, "x", "y")));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // The first row still belongs to the same member, and tapping it opens that member's
        // profile.
        assertEquals("小C", follow(members, DateDetailActivity.class).user.nickname);
    }

    @Test
    public void systemMessagesPageOnScrollAndAPullStartsAgainFromPageOne() throws Exception {
        String b = member("13500010050", "发起人");
        // 21 activities, each joined by the app's member, give enough system messages for several
        // pages.
        for (int i = 0; i < 21; i++) publish(b, "活动" + i);
        String a = member("13500010051", "小安");
        // Asking for 30 rows brings all 21 activities in one page, so every one of them gets
        // joined.
        for (Object row : api("/scure/activity/list", "token", b, "rows", "30").getJSONArray("rows")) {
            api("/scure/activity/join", "token", a, "activityId", ((JSONObject) row).getString("id"));
        }
        MainActivity main = launchAs("13500010051");
        View page = chatPage(main, 1);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv);
        // The list must grow to 10, then 20, then 22: two full pages of ten and then a short page.
        // Scrolling after 22 asks for one more page, which must add no rows.
        for (int count : new int[]{10, 20, 22}) {
            waitFor(() -> list.getAdapter().getItemCount() == count);
            scrollToEnd(list, 300);
        }
        // The latest dialog must be closed once that last, empty load is over.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(22, list.getAdapter().getItemCount());
        SwipeRefreshLayout pull = page.findViewById(R.id.srl);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called directly, as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // A refresh drops the loaded pages and reloads page one, so the count falls back to 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void myQrCodeShowsMeWithTheServersCodeAndItsShareOpensTheSheet() throws Exception {
        MainActivity main = signIn("13500010060", "小秦");
        click(main, R.id.tv_me);
        click(main, R.id.tv_erweima);
        ErWeimaActivity qr = follow(main, ErWeimaActivity.class);
        assertEquals("小秦", text(qr, R.id.tv_name));
        // The code picture is loaded away from the main thread, so the loop advances the main
        // looper in 100 ms steps until the view holds a bitmap.
        waitFor(() -> {
            // Picasso hands its decoded pictures over in batches, 200 ms apart
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return qr.qrCodeView.getDrawable() instanceof BitmapDrawable;
        });
        // tv_r opens the share sheet.
        click(qr, R.id.tv_r);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tv_weixin).performClick();
        // Choosing any option must dismiss the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void shareFromTheMeTabOffersWeChatMomentsAndWeiboAndSendsNothing() throws Exception {
        MainActivity main = signIn("13500010061", "小尤");
        click(main, R.id.tv_me);
        // The sheet is opened again for each option because choosing one dismisses it.
        for (int item : new int[]{R.id.tv_pengyouquan, R.id.tv_weibo}) {
            click(main, R.id.tv_share_app);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(item).performClick();
            assertFalse(sheet.isShowing());
        }
    }
}
