/*
 * Builds and sends form requests to the app's server, one static method per endpoint, and keeps no
 * state of its own. Each method gathers fields in an OkHttp FormBody.Builder, often started by a
 * FormParams helper, then gives the built body, a path and the caller's callback to a new
 * ApiRequest whose execute call sends it. Results reach the caller only through that callback,
 * since every method returns void. Every path under /scure gets user fields from
 * FormParams.addUserParams or addUserPageParams, while the other paths are built without those
 * helpers. A few methods also read or write shared singletons: AccountManager, CityRepository and
 * the static activityForm held by ActiveBaseFragment.
 */
package com.alvatix.aalife.account;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.elsato.yb.callback.ApiRequest;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.DateManageListResponse;
import com.alvatix.aalife.model.res.DatePushListResponse;
import com.alvatix.aalife.model.res.PayResponse;
import com.alvatix.aalife.model.res.StringListResponse;
import com.alvatix.aalife.model.res.UserEvaluationResponse;
import com.alvatix.aalife.net.ApplyStatusUtil;
import com.alvatix.aalife.net.FormParams;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.alvatix.aalife.net.RequestBuilder;

import java.util.Calendar;

import okhttp3.FormBody;

public class ServerApi {

	/**
	 * Each null filter is sent as an empty string rather than left out, so all three keys always
	 * reach the server. For example, listAppointments(2, null, "10", null, cb) sends sex="",
	 * cityId="10" and serveType="" next to the paging fields for page 2. No user fields are added,
	 * because this path is not under /scure.
	 */
	public static void listAppointments(int page, @Nullable String sex, @Nullable String userCityCode, @Nullable String serveType, TextInputCallback callback) {
		FormBody.Builder form = FormParams.addPageParams(null, page);
		form.add("sex", sex == null ? "" : sex);
		form.add("cityId", userCityCode == null ? "" : userCityCode);
		form.add("serveType", serveType == null ? "" : serveType);
		new ApiRequest<String>(callback).path("/appointment/list").execute(form.build());
	}

	/**
	 * The ApiRequest gets a null callback, so no caller hears the result. A null registration ID
	 * from JPush leaves the registrationId key out of the body instead of sending an empty value.
	 */
	public static void registerJPush(Context applicationContext) {
		FormBody.Builder form = FormParams.addUserParams(null, applicationContext);
		String registrationID = JPushInterface.getRegistrationID(applicationContext.getApplicationContext());
		if (registrationID != null) {
			form.add("registrationId", registrationID);
		}
		new ApiRequest<String>(null).path("/scure/member/jpush/regist").execute(form.build());
	}

	public static void getAppointmentManageList(Context context, int page, JsonResponseHandler<DateManageListResponse> jsonResponseHandler) {
		FormBody.Builder form = FormParams.addPageParams(null, page);
		// The returned builder is ignored here, so this call relies on addUserParams adding the
		// user fields to the builder it is given, after the paging fields.
		FormParams.addUserParams(form, context);
		new ApiRequest<DateManageListResponse>(jsonResponseHandler).path("/scure/appointment/list").execute(form.build());
	}

	/**
	 * type is added as given, with no null check, unlike the filters in listAppointments.
	 */
	public static void listAppointmentApplies(Context context, int page, String type, JsonResponseHandler<DatePushListResponse> jsonResponseHandler) {
		FormBody.Builder form = FormParams.addPageParams(null, page);
		FormParams.addUserParams(form, context);
		form.add("type", type);
		new ApiRequest<DatePushListResponse>(jsonResponseHandler).path("/scure/appointment/apply/list").execute(form.build());
	}

	/**
	 * The body holds only the user fields, because the account info request needs nothing else.
	 */
	public static void getAccountInfo(Context context, TextInputCallback callback) {
		FormBody body = FormParams.addUserParams(null, context).build();
		new ApiRequest<String>(callback).path("/scure/member/account/info").execute(body);
	}

	/**
	 * addUserPageParams puts the user and paging fields in one call. Note that in this signature
	 * the callback comes before page.
	 */
	public static void listRewards(Context context, TextInputCallback callback, int page) {
		FormBody body = FormParams.addUserPageParams(null, context, page).build();
		new ApiRequest<String>(callback).path("/scure/activity/reward/list").execute(body);
	}

	/**
	 * The rewardId is added as given after the user fields, and the raw server text goes to the
	 * callback.
	 */
	public static void auditReward(Context context, TextInputCallback callback, String rewardId) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("rewardId", rewardId)
				.build();
		new ApiRequest<String>(callback).path("/scure/activity/reward/audit").execute(body);
	}

	public static void joinActivity(Context context, TextInputCallback callback, String activityId, String password) {
		// Null activityId and password become empty strings, so both keys are always present in
		// the body.
		if (password == null) {
			password = "";
		}
		if (activityId == null) {
			activityId = "";
		}
		// The activity fields are put in first and the user fields are added after them.
		FormBody body = FormParams.addUserParams(new FormBody.Builder()
				.add("activityId", activityId)
				.add("password", password),
				context).build();
		new ApiRequest<String>(callback).path("/scure/activity/join").execute(body);
	}

	/**
	 * Sent with execute() and no form body. The handler parses the reply into a
	 * StringListResponse.
	 */
	public static void getOccupations(Context context, JsonResponseHandler<StringListResponse> callback) {
		new ApiRequest<StringListResponse>(callback).path("/constants/occupations").execute();
	}

	public static void applyAppointment(Context context, JsonResponseHandler<BaseResponse> callback, String pictureId) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		// Without a pictureId the apply request carries only the user fields.
		if (pictureId != null) {
			form.add("pictureId", pictureId);
		}
		new ApiRequest<BaseResponse>(callback).path("/scure/member/apply/appointment").execute(form.build());
	}

	/**
	 * fee is a String added as given, so the caller decides its format. The reply is parsed as a
	 * PayResponse.
	 */
	public static void submitReward(Context context, JsonResponseHandler<PayResponse> callback, String activityId, String fee) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("activityId", activityId)
				.add("fee", fee)
				.build();
		new ApiRequest<PayResponse>(callback).path("/scure/activity/reward/submit").execute(body);
	}

	/**
	 * The three ratings are sent as Java float text, so a rating of 4f goes out as "4.0", not "4".
	 */
	public static void submitAppraisal(Context context, String applyId, float really, float active, float intimate, String content, JsonResponseHandler<BaseResponse> callback) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		form.add("applyId", applyId);
		form.add("really", really + "");
		form.add("active", active + "");
		form.add("intimate", intimate + "");
		// content is added as given. Each of the three ratings gets its own key.
		form.add("content", content);
		new ApiRequest<BaseResponse>(callback).path("/scure/appointment/appraisal/submit").execute(form.build());
	}

	/**
	 * Agree, reject, cancel and finish for an appointment apply all send the user fields plus
	 * applyId; only the path differs.
	 */
	public static void agreeAppointmentApply(Context context, String applyId, JsonResponseHandler<BaseResponse> callback) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		form.add("applyId", applyId);
		new ApiRequest<BaseResponse>(callback).path("/scure/appointment/apply/agree").execute(form.build());
	}

	public static void modifyPassword(Context context, @NonNull String oldPwd, @NonNull String newPwd, JsonResponseHandler<BaseResponse> callback) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		// passwords are encrypted together with the account's phone number
		oldPwd = ApplyStatusUtil.encrypt(AccountManager.getInstance().getCachedPhone() + oldPwd);
		newPwd = ApplyStatusUtil.encrypt(AccountManager.getInstance().getCachedPhone() + newPwd);
		// Take a cached phone "123" and an old password "pw". oldPwd becomes encrypt("123pw"), and
		// newPwd gets the same phone prefix, so both depend on the phone cached in AccountManager.
		form.add("oldPwd", oldPwd);
		form.add("newPwd", newPwd);
		new ApiRequest<BaseResponse>(callback).path("/scure/member/modify/pwd").execute(form.build());
	}

	public static void reserveAppointment(Context context, @NonNull String appointmentId, @NonNull String startDate, @NonNull String endDate, JsonResponseHandler<BaseResponse> callback) {
		// startDate and endDate are sent as given strings under the keys startTime and endTime.
		new ApiRequest<BaseResponse>(callback).path("/scure/appointment/reserve").execute(FormParams.addUserParams(null, context)
				.add("appointmentId", appointmentId)
				.add("startTime", startDate)
				.add("endTime", endDate)
				.build());
	}

	public static void modifyMemberInfo(Context context, @Nullable String name, @Nullable String birthday, String sex, String pictureId, JsonResponseHandler<BaseResponse> callback) {
		// The cached current user is replaced before the request is sent, so the local profile
		// changes whether or not the server accepts the edit. grade is set to a fixed value and
		// isNeedQueryNet is set to true.
		User user = new User();
		user.nickname = name;
		user.sex = sex;
		user.birthday = birthday;
		user.grade = "9品";
		user.isNeedQueryNet = true;
		try {
			// If birthday begins with a four-digit year Y, age is the current calendar year minus
			// Y. A null, short or non-numeric birthday throws inside the try, and age stays at its
			// default.
			user.age = Calendar.getInstance().get(Calendar.YEAR) - Integer.valueOf(birthday.substring(0, 4));
		} catch (Exception e) {
		}

		// The id is copied from the login info only when there is some. Otherwise the new cached
		// User has no id.
		if (AccountManager.getInstance().getLoginInfo(context) != null)
			user.id = AccountManager.getInstance().getLoginInfo(context).memberId;
		AccountManager.getInstance().setCurrentUser(user);


		FormBody.Builder form = FormParams.addUserParams(null, context);
		// The optional fields go through FormParams.addOptionalParam instead of add, so null
		// values are handled there and not here.
		FormParams.addOptionalParam(form, "name", name);
		FormParams.addOptionalParam(form, "birthday", birthday);
		FormParams.addOptionalParam(form, "sex", sex);
		FormParams.addOptionalParam(form, "pictureId", pictureId);
		new ApiRequest<BaseResponse>(callback).path("/scure/member/modify/info").execute(form.build());
	}

	/**
	 * Posts to the same path as modifyMemberInfo but changes no cached user and sends no sex.
	 * nickname goes out under the key name, and the other optional fields use their own names.
	 */
	public static void modifyProfile(Context context, @Nullable String nickname, @Nullable String birthday, @Nullable String pictureId, @Nullable String height, @Nullable String haunts, @Nullable String occupation, @Nullable String film, @Nullable String tag, JsonResponseHandler<BaseResponse> callback) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		FormParams.addOptionalParam(form, "name", nickname);
		FormParams.addOptionalParam(form, "birthday", birthday);
		FormParams.addOptionalParam(form, "pictureId", pictureId);
		FormParams.addOptionalParam(form, "height", height);
		FormParams.addOptionalParam(form, "haunts", haunts);
		FormParams.addOptionalParam(form, "occupation", occupation);
		FormParams.addOptionalParam(form, "film", film);
		FormParams.addOptionalParam(form, "tag", tag);
		new ApiRequest<BaseResponse>(callback).path("/scure/member/modify/info").execute(form.build());
	}

	/**
	 * cancel chooses the path: true goes to /scure/activity/abandon and false to
	 * /scure/activity/cancel. The activityId key is left out when it is null.
	 */
	public static void cancelActivity(Context context, boolean cancel, JsonResponseHandler<BaseResponse> callback, String activityId) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		if (activityId != null) {
			form.add("activityId", activityId);
		}
		new ApiRequest<BaseResponse>(callback).path(cancel ? "/scure/activity/abandon" : "/scure/activity/cancel").execute(form.build());
	}

	/**
	 * The activity flag picks both the key and the path. true sends orderId as activityId to
	 * /scure/complaint/activity/submit, and false sends it as applyId to
	 * /scure/complaint/appointment/submit. A null contact is sent as "".
	 */
	public static void submitComplaint(Context context, boolean activity, @NonNull String orderId, @NonNull String complaintContent, @Nullable String contact, JsonResponseHandler<BaseResponse> callback) {

		FormBody.Builder form = FormParams.addUserParams(null, context);
		if (activity) {
			form.add("activityId", orderId);
		} else {
			form.add("applyId", orderId);
		}
		form.add("content", complaintContent);
		form.add("contact", contact == null ? "" : contact);
		new ApiRequest<BaseResponse>(callback).path(activity ? "/scure/complaint/activity/submit" : "/scure/complaint/appointment/submit").execute(form.build());
	}

	public static void submitAppointment(Context context, boolean meetSelf, @Nullable String address, @NonNull String serveType, @NonNull String userCityCode, @NonNull String price, @NonNull String mood, JsonResponseHandler<BaseResponse> callback) {
		// meetSelf goes out as "true" or "false" under appointPlace. The place fields come first,
		// then the user fields, which addUserParams appends to this builder with its return
		// ignored, and then the service, city, fee and mood fields.
		FormBody.Builder form = new FormBody.Builder().add("appointPlace", meetSelf + "");
		form.add("place", address == null ? "" : address);
		FormParams.addUserParams(form, context);
		form.add("serveType", serveType);
		form.add("cityId", userCityCode);
		form.add("fee", price);
		form.add("mood", mood);
		new ApiRequest<BaseResponse>(callback).path("/scure/appointment/submit").execute(form.build());
	}

	/**
	 * Sent with execute() and no body, and the raw response text goes to the callback.
	 */
	public static void getIndex(TextInputCallback callback) {
		new ApiRequest<String>(callback).path("/index").execute();
	}

	/**
	 * serveId and cityId are read from CityRepository at call time, so the list follows whatever
	 * city and service type are selected then. categoryParam is sent under the key activityId, and
	 * rows is always AppConfig.PAGE_SIZE.
	 */
	public static void listActivities(TextInputCallback callback, int pageParam, String categoryParam) {
		FormBody body = new FormBody.Builder().add("page", pageParam + "")
				.add("rows", AppConfig.PAGE_SIZE + "")
				.add("activityId", categoryParam)
				.add("serveId", CityRepository.getInstance().getSelectedServerTypeId())
				.add("cityId", CityRepository.getInstance().getLastCityId())
				.build();
		new ApiRequest<String>(callback).path("/activity/list").execute(body);
	}

	public static void getActivityDetail(TextInputCallback callback, String activityId) {
		// The member id comes from AccountManager at call time and not from a caller argument.
		FormBody body = new FormBody.Builder().add("activityId", activityId)
				.add("memberId", AccountManager.getInstance().getMemberId())
				.build();
		new ApiRequest<String>(callback).path("/activity/detail").execute(body);
	}

	public static void listLeaderboard(TextInputCallback callback, String type, int page) {
		// type and page are put straight into the query string as given. rows is always
		// AppConfig.PAGE_SIZE.
		new ApiRequest<String>(callback).path("/leaderboard/list?type=" + type + "&page=" + page + "&rows=" + AppConfig.PAGE_SIZE).execute();
	}

	/**
	 * Sent with execute() and no body.
	 */
	public static void getDrinks(JsonResponseHandler<StringListResponse> callback) {
		new ApiRequest<StringListResponse>(callback).path("/constants/drinks").execute();
	}

	/**
	 * Paging fields plus userId, with no user fields, since this path is outside /scure.
	 */
	public static void listMemberAppraisals(JsonResponseHandler<UserEvaluationResponse> callback, int page, String userId) {
		FormBody.Builder form = FormParams.addPageParams(null, page);
		form.add("userId", userId);
		new ApiRequest<UserEvaluationResponse>(callback).path("/member/appraisal/list").execute(form.build());
	}

	public static void sendSmsCode(String phone, TextInputCallback callback) {
		// The phone is appended to the query string as given, and no body is sent.
		new ApiRequest<String>(callback).path("/sms/code/send?phone=" + phone).execute();
	}

	public static void resetPassword(String phone, String password, String verifyCode, TextInputCallback callback) {
		// As in login and register, the value sent is encrypt(phone + password). For example,
		// phone "123" and password "pw" send encrypt("123pw"), while the phone itself is sent as
		// given.
		password = ApplyStatusUtil.encrypt(phone + password);
		FormBody body = new FormBody.Builder()
				.add("phone", phone)
				.add("password", password)
				.add("verifyCode", verifyCode)
				.build();
		new ApiRequest<String>(callback).path("/member/password/forgot").execute(body);
	}

	public static void register(String phone, String password, String verifyCode, String invitationCode, TextInputCallback callback) {
		password = ApplyStatusUtil.encrypt(phone + password);

		// The JPush lookup uses App.appContext because register takes no Context. A null ID
		// becomes "" so the key is always sent.
		String jpushId = JPushInterface.getRegistrationID(App.appContext);
		if (jpushId == null) {
			jpushId = "";
		}
		FormBody body = new FormBody.Builder()
				.add("phone", phone)
				.add("password", password)
				.add("verifyCode", verifyCode)
				.add("invitationCode", invitationCode)
				.add("jpushRegistrationId", jpushId)
				.build();
		new ApiRequest<String>(callback).path("/member/register").execute(body);
	}

	public static void listRewardApplies(Context context, TextInputCallback callback, int page) {
		// The paging fields are added together with the user fields. Note that callback comes
		// before page in this signature.
		FormBody body = FormParams.addUserPageParams(null, context, page).build();
		new ApiRequest<String>(callback).path("/scure/activity/reward_apply/list").execute(body);
	}

	/**
	 * Reject, accept, present, absent and cancel for a reward apply all send the user fields plus
	 * applyId; only the last segment of the path differs.
	 */
	public static void rejectRewardApply(Context context, TextInputCallback callback, String applyId) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("applyId", applyId)
				.build();
		new ApiRequest<String>(callback).path("/scure/activity/reward_apply/reject").execute(body);
	}

	public static void applyReward(Context context, TextInputCallback callback, String rewardId, String password) {
		// A null password becomes "" so the password key is always present.
		if (password == null) {
			password = "";
		}
		FormBody body = FormParams.addUserParams(null, context)
				.add("rewardId", rewardId)
				.add("password", password)
				.build();
		new ApiRequest<String>(callback).path("/scure/activity/reward/apply").execute(body);
	}

	/**
	 * Sent with execute() and no body, like the other constants lists.
	 */
	public static void getHaunts(Context context, JsonResponseHandler<StringListResponse> callback) {
		new ApiRequest<StringListResponse>(callback).path("/constants/haunts").execute();
	}

	public static void cancelOrder(Context context, JsonResponseHandler<BaseResponse> callback, String orderId) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		// When orderId is null the request carries only the user fields.
		if (orderId != null) {
			form.add("orderId", orderId);
		}
		new ApiRequest<BaseResponse>(callback).path("/scure/order/cancel").execute(form.build());
	}

	/**
	 * memberId is sent under the key targetMember. Each id is left out when it is null.
	 */
	public static void kickMember(Context context, JsonResponseHandler<BaseResponse> callback, String activityId, String memberId) {

		FormBody.Builder form = FormParams.addUserParams(null, context);
		if (activityId != null) {
			form.add("activityId", activityId);
		}
		if (memberId != null) {
			form.add("targetMember", memberId);
		}
		new ApiRequest<BaseResponse>(callback).path("/scure/activity/kick").execute(form.build());
	}

	public static void rejectAppointmentApply(Context context, String applyId, JsonResponseHandler<BaseResponse> callback) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		form.add("applyId", applyId);
		new ApiRequest<BaseResponse>(callback).path("/scure/appointment/apply/reject").execute(form.build());
	}

	public static void bindAlipay(Context context, @Nullable String alipayName, @Nullable String alipayId, String verifyCode, JsonResponseHandler<BaseResponse> callback) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		// All three fields, verifyCode included, go through addOptionalParam.
		FormParams.addOptionalParam(form, "alipayName", alipayName);
		FormParams.addOptionalParam(form, "alipayId", alipayId);
		FormParams.addOptionalParam(form, "verifyCode", verifyCode);
		new ApiRequest<BaseResponse>(callback).path("/scure/member/bind/alipay").execute(form.build());
	}

	public static void bindBank(Context context, @Nullable String cardNumber, @Nullable String holderName, String bankName, String verifyCode, JsonResponseHandler<BaseResponse> callback) {
		// The keys map as follows: cardNumber goes to bankId, holderName to bankName, and bankName
		// to bank.
		FormBody.Builder form = FormParams.addUserParams(null, context);
		FormParams.addOptionalParam(form, "bankId", cardNumber);
		FormParams.addOptionalParam(form, "bankName", holderName);
		FormParams.addOptionalParam(form, "bank", bankName);
		FormParams.addOptionalParam(form, "verifyCode", verifyCode);
		new ApiRequest<BaseResponse>(callback).path("/scure/member/bind/bank").execute(form.build());
	}

	public static void submitActivity(TextInputCallback callback) {
		// Reads the static ActiveBaseFragment.activityForm, so that form must be filled before
		// this call. The user fields come from App.appContext, since no Context is passed in.
		FormBody body = new RequestBuilder(FormParams.addUserParams(null, App.appContext))
				.addParam("drinks", ActiveBaseFragment.activityForm.drinks)
				.addParam("endTime", ActiveBaseFragment.activityForm.endTime)
				.addParam("introduce", ActiveBaseFragment.activityForm.introduce)
				.addParam("password", ActiveBaseFragment.activityForm.password)
				.addParam("pictureId", ActiveBaseFragment.activityForm.pictureId)
				.addParam("spaceId", ActiveBaseFragment.activityForm.spaceId)
				.addParam("startTime", ActiveBaseFragment.activityForm.startTime)
				.addParam("title", ActiveBaseFragment.activityForm.title)
				.addParam("type", ActiveBaseFragment.activityForm.type)
				.addParam("boys", ActiveBaseFragment.activityForm.boys == 0 ? null : ActiveBaseFragment.activityForm.boys + "")
				.addParam("girls", ActiveBaseFragment.activityForm.girls == 0 ? null : ActiveBaseFragment.activityForm.girls + "")
				.addParam("total", ActiveBaseFragment.activityForm.total + "")
				.addParam("fee", ActiveBaseFragment.activityForm.fee + "")
				.build();

		new ApiRequest<String>(callback).path("/scure/activity/submit").execute(body);
	}

	public static void listMyActivities(TextInputCallback callback, int pageParam, String categoryParam) {
		// Same path as listActivities, but without the serveId, cityId or user fields. The
		// category again goes under the key activityId.
		FormBody request = new FormBody.Builder().add("page", pageParam + "")
				.add("rows", AppConfig.PAGE_SIZE + "")
				.add("activityId", categoryParam)
				.build();
		new ApiRequest<String>(callback).path("/activity/list").execute(request);
	}


	public static void getMemberDetail(TextInputCallback callback, String userId) {
		// userId is appended to the query string as given, and no body is sent.
		new ApiRequest<String>(callback).path("/member/detail?userId=" + userId).execute();
	}

	/**
	 * Sent with execute() and no body.
	 */
	public static void getAppointmentServes(JsonResponseHandler<StringListResponse> callback) {
		new ApiRequest<StringListResponse>(callback).path("/constants/appointment/serves").execute();
	}

	public static void listSystemMessages(Context context, TextInputCallback callback, int page) {
		// The user and paging fields together make up the whole body.
		FormBody body = FormParams.addUserPageParams(null, context, page).build();
		new ApiRequest<String>(callback).path("/scure/message/system/list").execute(body);
	}

	public static void acceptRewardApply(Context context, TextInputCallback callback, String applyId) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("applyId", applyId)
				.build();
		new ApiRequest<String>(callback).path("/scure/activity/reward_apply/accept").execute(body);
	}

	public static void applyVip(Context context, JsonResponseHandler<BaseResponse> callback) {
		// updateApplyStatus runs before the request is built or sent, so it happens whatever the
		// server's reply.
		ApplyStatusUtil.updateApplyStatus(context);
		FormBody.Builder form = FormParams.addUserParams(null, context);
		new ApiRequest<BaseResponse>(callback).path("/scure/member/apply/vip").execute(form.build());
	}

	public static void cancelAppointmentApply(Context context, String applyId, JsonResponseHandler<BaseResponse> callback) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		form.add("applyId", applyId);
		new ApiRequest<BaseResponse>(callback).path("/scure/appointment/apply/cancel").execute(form.build());
	}

	public static void listSpaces(TextInputCallback callback, int page, String name) {
		// A null name is sent as an empty string. Paging uses AppConfig.PAGE_SIZE rows.
		FormBody body = FormParams.addUserParams(null, App.appContext)
				.add("name", name == null ? "" : name)
				.add("page", page + "")
				.add("rows", "" + AppConfig.PAGE_SIZE)
				.build();
		new ApiRequest<String>(callback).path("/scure/activity/space/list").execute(body);
	}

	public static void getSpace(TextInputCallback callback, String spaceId) {
		// The user fields come from App.appContext, because this method takes no Context.
		FormBody body = FormParams.addUserParams(null, App.appContext)
				.add("spaceId", spaceId)
				.build();
		new ApiRequest<String>(callback).path("/scure/activity/space").execute(body);
	}

	public static void chongzhi(Context context, TextInputCallback callback, String money) {
		// money is sent as the given string, and the raw response text goes to the callback.
		FormBody body = FormParams.addUserParams(null, context)
				.add("money", money)
				.build();
		new ApiRequest<String>(callback).path("/scure/member/recharge").execute(body);
	}

	public static void presentRewardApply(Context context, TextInputCallback callback, String applyId) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("applyId", applyId)
				.build();
		new ApiRequest<String>(callback).path("/scure/activity/reward_apply/present").execute(body);
	}

	public static void finishAppointmentApply(Context context, String applyId, JsonResponseHandler<BaseResponse> callback) {
		// Shares the user fields plus applyId body with the other appointment apply actions.
		FormBody.Builder form = FormParams.addUserParams(null, context);
		form.add("applyId", applyId);
		new ApiRequest<BaseResponse>(callback).path("/scure/appointment/apply/finish").execute(form.build());
	}

	public static void markRewardAbsent(Context context, TextInputCallback callback, String applyId) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("applyId", applyId)
				.build();
		new ApiRequest<String>(callback).path("/scure/activity/reward_apply/absent").execute(body);
	}

	public static void cancelAppointment(Context context, String appointmentId, JsonResponseHandler<BaseResponse> callback) {
		// The appointment is named by appointmentId, not by an apply id.
		FormBody.Builder form = FormParams.addUserParams(null, context);
		form.add("appointmentId", appointmentId);
		new ApiRequest<BaseResponse>(callback).path("/scure/appointment/cancel").execute(form.build());
	}

	public static void cancelRewardApply(Context context, TextInputCallback callback, String applyId) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("applyId", applyId)
				.build();
		new ApiRequest<String>(callback).path("/scure/activity/reward_apply/cancel").execute(body);
	}


	/**
	 * Adding and deleting a picture send the same user fields plus pictureId; only the path
	 * differs.
	 */
	public static void addPicture(Context context, String pictureId, JsonResponseHandler<BaseResponse> callback) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		form.add("pictureId", pictureId);
		new ApiRequest<BaseResponse>(callback).path("/scure/member/picture/add").execute(form.build());
	}

	/**
	 * The activityId is added as given after the user fields.
	 */
	public static void applySteward(Context context, TextInputCallback callback, String activityId) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("activityId", activityId)
				.build();
		new ApiRequest<String>(callback).path("/scure/activity/steward/apply").execute(body);
	}

	public static void deletePicture(Context context, String pictureId, JsonResponseHandler<BaseResponse> callback) {
		FormBody.Builder form = FormParams.addUserParams(null, context);
		form.add("pictureId", pictureId);
		new ApiRequest<BaseResponse>(callback).path("/scure/member/picture/delete").execute(form.build());
	}

	/**
	 * The three pay methods send the same body of user fields plus orderId; the path picks Alipay,
	 * WeChat Pay or account balance.
	 */
	public static void payAlipay(Context context, TextInputCallback callback, String orderId) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("orderId", orderId)
				.build();
		new ApiRequest<String>(callback).path("/scure/pay/alipay").execute(body);
	}

	public static void payWeixin(Context context, TextInputCallback callback, String orderId) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("orderId", orderId)
				.build();
		new ApiRequest<String>(callback).path("/scure/pay/weixinpay").execute(body);
	}

	public static void payBalance(Context context, TextInputCallback callback, String orderId) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("orderId", orderId)
				.build();
		new ApiRequest<String>(callback).path("/scure/pay/balancepay").execute(body);
	}

	public static void login(String phone, String password, TextInputCallback callback) {
		// The password is sent as encrypt(phone + password), the same form used by register and
		// resetPassword, so one phone and password pair yields the same value in each.
		password = ApplyStatusUtil.encrypt(phone + password);
		FormBody body = new FormBody.Builder()
				.add("phone", phone)
				.add("password", password)
				.build();
		new ApiRequest<String>(callback).path("/member/login").execute(body);
	}

	/**
	 * money is sent twice, in the query string of the path and in the form body, with type only in
	 * the body.
	 */
	public static void tixian(Context context, TextInputCallback callback, String money, String type) {
		FormBody body = FormParams.addUserParams(null, context)
				.add("money", money)
				.add("type", type)
				.build();
		new ApiRequest<String>(callback).path("/scure/member/withdraw/apply?money=" + money).execute(body);
	}
}
