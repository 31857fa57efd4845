/*
 * Maps each signed-in-user endpoint to one suspend function: it passes the group name in NET, the
 * endpoint name and its arguments as name-to-value pairs to post, and returns post's answer typed
 * as a BaseModel of the matching bean, a Page of it for paged lists. Calls with many fields send
 * one params object under the key "params"; the others send one pair per argument, in the order
 * written. No state is kept here. Some flows span calls: buyVipCreateOrder answers the order code
 * buyVipPrepay takes, validOldTel precedes modifyTel, and coupon orders are keyed by combineCode
 * through create, prepay, detail, cancel and refund.
 */
package com.valbetor.network

import com.valbetor.shanxian.model.AmbiguousBean
import com.valbetor.shanxian.model.CouponCenterBean
import com.valbetor.shanxian.model.CouponDetailBean
import com.valbetor.shanxian.model.CouponOrderDetail
import com.valbetor.shanxian.model.CreateOrderBean
import com.valbetor.shanxian.model.CreateOrganizeOrderParams
import com.valbetor.shanxian.model.CreateOrganizeParams
import com.valbetor.shanxian.model.CreateOrganizePriceParams
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.FollowListBean
import com.valbetor.shanxian.model.GetScriptLibParams
import com.valbetor.shanxian.model.GetShopListByPlayIdParams
import com.valbetor.shanxian.model.GlobalSearchParams
import com.valbetor.shanxian.model.GlobalSearchResBean
import com.valbetor.shanxian.model.HomeRankingBean
import com.valbetor.shanxian.model.IncomeAccountBean
import com.valbetor.shanxian.model.IncomeRecordBean
import com.valbetor.shanxian.model.InterestsBean
import com.valbetor.shanxian.model.JoinPriceParams
import com.valbetor.shanxian.model.JoinTeamParams
import com.valbetor.shanxian.model.LabelListBean
import com.valbetor.shanxian.model.OrderDetailBean
import com.valbetor.shanxian.model.OrderListBean
import com.valbetor.shanxian.model.OrganizeDetailBean
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.OrganizePriceBean
import com.valbetor.shanxian.model.PayOrganizeBean
import com.valbetor.shanxian.model.PhotoAndTagBean
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.PlayDetailResBean
import com.valbetor.shanxian.model.PlayLibBean
import com.valbetor.shanxian.model.PlayRankingBean
import com.valbetor.shanxian.model.PlayRankingParams
import com.valbetor.shanxian.model.PlayTagBean
import com.valbetor.shanxian.model.PrePayBean
import com.valbetor.shanxian.model.PrepayCouponsOrderParams
import com.valbetor.shanxian.model.PriceListBean
import com.valbetor.shanxian.model.ProfessionalBean
import com.valbetor.shanxian.model.ProvinceCityBean
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.QueryUserPlayListParams
import com.valbetor.shanxian.model.QueryUserTagsDetailPramas
import com.valbetor.shanxian.model.QueryWalletBillListParams
import com.valbetor.shanxian.model.ReportBean
import com.valbetor.shanxian.model.ReportParams
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.model.SaveUserPhotoParams
import com.valbetor.shanxian.model.SchoolBean
import com.valbetor.shanxian.model.ScriptCategoryBean
import com.valbetor.shanxian.model.ScriptTagBean
import com.valbetor.shanxian.model.SelectNearShopParams
import com.valbetor.shanxian.model.SelectPlayLibraryParams
import com.valbetor.shanxian.model.SelectPlayTeamListParams
import com.valbetor.shanxian.model.SelectTagBean
import com.valbetor.shanxian.model.SelectTeamParams
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.ShopInfoRespVo
import com.valbetor.shanxian.model.ShopOrganizeBean
import com.valbetor.shanxian.model.ShopOrganizingBean
import com.valbetor.shanxian.model.ShopScheduleBean
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.model.StoreRecommendBean
import com.valbetor.shanxian.model.StoreTimesBean
import com.valbetor.shanxian.model.SxHomeCouponBean
import com.valbetor.shanxian.model.SxHomeMatchBean
import com.valbetor.shanxian.model.SxHomeMenuBean
import com.valbetor.shanxian.model.SxHomeTeamBean
import com.valbetor.shanxian.model.TopicBean
import com.valbetor.shanxian.model.UserBaseBean
import com.valbetor.shanxian.model.UserCouponsBean
import com.valbetor.shanxian.model.UserImpressionBean
import com.valbetor.shanxian.model.UserInfoAboutWxBean
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.UserLocationBean
import com.valbetor.shanxian.model.UserNotifySettingBean
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.model.UserPlayedOrWantedScriptBean
import com.valbetor.shanxian.model.UserProfileBean
import com.valbetor.shanxian.model.UserTagsBean
import com.valbetor.shanxian.model.VipOrderBean
import com.valbetor.shanxian.model.WalletBillBean
import com.valbetor.shanxian.model.WalletHomeBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page

/**
 * The signed-in user's calls: profile, tags, follows, VIP, wallet and income, settings, report; scripts, stores,
 * teams, orders and payment, coupons, rankings, search and the home page. Paging starts at pageIndex 1.
 */
object UserNet {

    /**
     * Group name passed first to every post call in this object; all calls below share it.
     */
    private const val NET = "user"

    // ---------------- people: profile, tags, follows ----------------

    /** A user's info; "" = the signed-in user. */
    suspend fun queryUserInfo(userId: String = ""): BaseModel<UserInfoBean> =
        post(NET, "queryUserInfo", "userId" to userId)

    /** The signed-in user's info with the WeChat binding of the income account. */
    suspend fun queryUserInfoV1(): BaseModel<UserInfoAboutWxBean> =
        post(NET, "queryUserInfoV1")

    /**
     * Needs an explicit userId; unlike queryUserInfo there is no "" default standing for the
     * signed-in user.
     */
    suspend fun queryUserBaseDetail(userId: String): BaseModel<UserBaseBean> =
        post(NET, "queryUserBaseDetail", "userId" to userId)

    /** The signed-in user's home page (profile, VIP, exposure, voice). */
    suspend fun queryHomePageInfo(): BaseModel<QueryUserHomeBean> =
        post(NET, "queryHomePageInfo")

    /**
     * userId is nullable and is paired as given, so a null still goes to post as the value of
     * "userId"; this method does no check of its own.
     */
    suspend fun queryPhotoAndTagList(userId: String?): BaseModel<PhotoAndTagBean> =
        post(NET, "queryPhotoAndTagList", "userId" to userId)

    /**
     * All fields of the request travel inside the one params object; nothing else is sent.
     */
    suspend fun queryUserTagsDetail(params: QueryUserTagsDetailPramas): BaseModel<UserTagsBean> =
        post(NET, "queryUserTagsDetail", "params" to params)

    /**
     * Answers UserProfileBean, a different shape from queryUserInfo's UserInfoBean and
     * queryUserBaseDetail's UserBaseBean for a userId.
     */
    suspend fun getUserProfile(userId: String): BaseModel<UserProfileBean> =
        post(NET, "getUserProfile", "userId" to userId)

    /**
     * params is nullable; a null is paired under "params" as is, since this method does no check
     * of its own.
     */
    suspend fun saveUserInfo(params: SaveUserInfoParams?): BaseModel<Any> =
        post(NET, "saveUserInfo", "params" to params)

    /** The photo wall, in order. */
    suspend fun saveUserPhoto(params: List<SaveUserPhotoParams>): BaseModel<Any> =
        post(NET, "saveUserPhoto", "params" to params)

    /**
     * Takes an ArrayList of String tag ids, while modifyPlayTags accepts any List; an empty list
     * is still sent, not skipped.
     */
    suspend fun modifySelfTags(tagIds: ArrayList<String>): BaseModel<Any> =
        post(NET, "modifySelfTags", "tagIds" to tagIds)

    /** The self-description labels to choose from, by category. */
    suspend fun getLabelList(): BaseModel<ArrayList<LabelListBean>> =
        post(NET, "getLabelList")

    /** The script preferences to choose from. */
    suspend fun getPlayTags(): BaseModel<ArrayList<PlayTagBean>> =
        post(NET, "getPlayTags")

    /**
     * userId is a Long here, unlike the String ids of the other people calls, and the answer is
     * untyped (BaseModel<Any>), so the caller must read the data itself.
     */
    suspend fun getPlayTagsByUserId(userId: Long): BaseModel<Any> =
        post(NET, "getPlayTagsByUserId", "userId" to userId)

    /**
     * Sends the chosen ids as one list under "tagIds"; the choices themselves come from
     * getPlayTags.
     */
    suspend fun modifyPlayTags(tagIds: List<String>): BaseModel<Any> =
        post(NET, "modifyPlayTags", "tagIds" to tagIds)

    /**
     * No arguments, so only NET and the endpoint name reach post; the whole list comes in one
     * answer, not a Page.
     */
    suspend fun queryAllArea(): BaseModel<List<ProvinceCityBean>> =
        post(NET, "queryAllArea")

    /**
     * Like queryAllArea: no arguments and one unpaged list.
     */
    suspend fun queryAllProfession(): BaseModel<List<ProfessionalBean>> =
        post(NET, "queryAllProfession")

    /**
     * Like queryAllArea: no arguments and one unpaged list.
     */
    suspend fun queryAllSchool(): BaseModel<List<SchoolBean>> =
        post(NET, "queryAllSchool")

    /** Follows or unfollows; data is {focusType}: 0 none, 1 following, 2 mutual. */
    suspend fun followUser(userId: String, isFollow: Boolean, userName: String = ""): BaseModel<Any> =
        post(NET, "followUser", "userId" to userId, "isFollow" to isFollow, "userName" to userName)

    /**
     * Pages the fans of any userId as UserInfoBean, whereas getFansListV2 sends no userId and
     * answers FollowListBean narrowed by searchName.
     */
    suspend fun getFansListByUserId(userId: String, pageIndex: Int, pageSize: Int): BaseModel<Page<UserInfoBean>> =
        post(NET, "getFansListByUserId", "userId" to userId, "pageIndex" to pageIndex, "pageSize" to pageSize)

    /**
     * No userId is sent; searchName is a non-null String, so it is always paired, together with
     * the paging.
     */
    suspend fun getFansListV2(pageIndex: Int, pageSize: Int, searchName: String): BaseModel<Page<FollowListBean>> =
        post(NET, "getFansListV2", "pageIndex" to pageIndex, "pageSize" to pageSize, "searchName" to searchName)

    /**
     * Mirror of getFansListByUserId for the follow side: same arguments, same UserInfoBean page.
     */
    suspend fun getFollowListByUserId(userId: String, pageIndex: Int, pageSize: Int): BaseModel<Page<UserInfoBean>> =
        post(NET, "getFollowListByUserId", "userId" to userId, "pageIndex" to pageIndex, "pageSize" to pageSize)

    /**
     * Mirror of getFansListV2 for the follow side, with the same searchName and FollowListBean
     * page.
     */
    suspend fun getFollowListV2(pageIndex: Int, pageSize: Int, searchName: String): BaseModel<Page<FollowListBean>> =
        post(NET, "getFollowListV2", "pageIndex" to pageIndex, "pageSize" to pageSize, "searchName" to searchName)

    /** type 0: who likes me; 4095: whom I like. */
    suspend fun selectMyLike(type: Int, pageIndex: Int, pageSize: Int): BaseModel<Page<AmbiguousBean>> =
        post(NET, "selectMyLike", "type" to type, "pageIndex" to pageIndex, "pageSize" to pageSize)

    /** The credit score, 0-10. */
    suspend fun getUserCredit(): BaseModel<Any> =
        post(NET, "getUserCredit")

    /**
     * Paged by userId first, then pageIndex and pageSize, in the order they are also sent.
     */
    suspend fun getUserImpressionByUserId(
        userId: String, pageIndex: Int, pageSize: Int
    ): BaseModel<Page<UserImpressionBean>> =
        post(NET, "getUserImpressionByUserId", "userId" to userId, "pageIndex" to pageIndex, "pageSize" to pageSize)

    /**
     * No userId is sent, only the paging; entries are InterestsBean.
     */
    suspend fun getUserInterests(pageIndex: Int, pageSize: Int): BaseModel<Page<InterestsBean>> =
        post(NET, "getUserInterests", "pageIndex" to pageIndex, "pageSize" to pageSize)

    // ---------------- VIP and exposure ----------------

    /** data is true for a member. */
    suspend fun userIsMembers(): BaseModel<Any> =
        post(NET, "userIsMembers")

    /**
     * Answers the same QueryUserHomeBean type as queryHomePageInfo, so both are read through one
     * bean.
     */
    suspend fun getUserVipInfo(): BaseModel<QueryUserHomeBean> =
        post(NET, "getUserVipInfo")

    /** type 1: membership, 2: super exposure; priceId/price of the chosen PriceListBean. Answers the order code. */
    suspend fun buyVipCreateOrder(type: Int, priceId: String, price: String): BaseModel<VipOrderBean> =
        post(NET, "buyVipCreateOrder", "type" to type, "priceId" to priceId, "price" to price)

    /** payType 1: WeChat. */
    suspend fun buyVipPrepay(orderCode: String, payType: Int): BaseModel<PrePayBean> =
        post(NET, "buyVipPrepay", "orderCode" to orderCode, "payType" to payType)

    /**
     * Answers PriceListBean plans like MatchNet.memberPrice; per buyVipCreateOrder, a chosen
     * plan's priceId and price go there with type 2.
     */
    suspend fun superExposurePrice(): BaseModel<List<PriceListBean>> =
        post(NET, "superExposurePrice")

    // ---------------- places ----------------

    suspend fun queryUserPlaceList(): BaseModel<List<UserLocationBean>> =
        post(NET, "queryUserPlaceList")

    /** type 1: the roaming place of match. */
    suspend fun saveUserPlace(districtCode: String, lat: String, lng: String, type: Int): BaseModel<Any> =
        post(NET, "saveUserPlace", "districtCode" to districtCode, "lat" to lat, "lng" to lng, "type" to type)

    // ---------------- wallet and income ----------------

    suspend fun userWalletHome(): BaseModel<WalletHomeBean> =
        post(NET, "userWalletHome")

    /**
     * Filters and paging travel in QueryWalletBillListParams; each entry is the same
     * WalletBillBean type queryWalletBillInfo answers for one id.
     */
    suspend fun queryWalletBillList(params: QueryWalletBillListParams): BaseModel<Page<WalletBillBean>> =
        post(NET, "queryWalletBillList", "params" to params)

    /**
     * One bill by id, of the same WalletBillBean type as the list entries.
     */
    suspend fun queryWalletBillInfo(id: String): BaseModel<WalletBillBean> =
        post(NET, "queryWalletBillInfo", "id" to id)

    /**
     * Deletes a bill by the same id string queryWalletBillInfo takes; the answer carries no typed
     * data.
     */
    suspend fun delWalletBill(id: String): BaseModel<Any> =
        post(NET, "delWalletBill", "id" to id)

    /**
     * Takes a userId, while the other income calls in this group send none.
     */
    suspend fun incomeAccount(userId: String): BaseModel<IncomeAccountBean> =
        post(NET, "incomeAccount", "userId" to userId)

    /**
     * Pages IncomeRecordBean entries; no userId is sent, only the paging.
     */
    suspend fun queryIncomeDetail(pageIndex: Int, pageSize: Int): BaseModel<Page<IncomeRecordBean>> =
        post(NET, "queryIncomeDetail", "pageIndex" to pageIndex, "pageSize" to pageSize)

    /**
     * Binds by openId; queryUserInfoV1 is the call whose answer carries the WeChat binding of the
     * income account.
     */
    suspend fun incomeBindWechat(openId: String): BaseModel<Any> =
        post(NET, "incomeBindWechat", "openId" to openId)

    // ---------------- settings, account, report ----------------

    suspend fun settingNotice(params: UserNotifySettingBean): BaseModel<Any> =
        post(NET, "settingNotice", "params" to params)

    /**
     * Reads back the same UserNotifySettingBean type that settingNotice sends, so one object can
     * be loaded, changed and sent.
     */
    suspend fun selectUserNotice(): BaseModel<UserNotifySettingBean> =
        post(NET, "selectUserNotice")

    /**
     * The only method here declared BaseModel<Any?>, so its data may be null; name and idCard are
     * sent as given.
     */
    suspend fun realNameAuth(name: String, idCard: String): BaseModel<Any?> =
        post(NET, "realNameAuth", "name" to name, "idCard" to idCard)

    /** The current phone and the code sent to it, before changing the phone. */
    suspend fun validOldTel(tel: String, code: String): BaseModel<String> =
        post(NET, "validOldTel", "tel" to tel, "code" to code)

    /** The new phone and the code sent to it. */
    suspend fun modifyTel(tel: String, code: String): BaseModel<String> =
        post(NET, "modifyTel", "tel" to tel, "code" to code)

    /**
     * No id is sent; Config notes that account deletion clears the stored tokens.
     */
    suspend fun deleteAccount(): BaseModel<Any> =
        post(NET, "deleteAccount")

    /** The report reasons. */
    suspend fun getReportTiles(): BaseModel<List<ReportBean>> =
        post(NET, "getReportTiles")

    /**
     * Pairs with getReportTiles, which lists the reasons; everything else travels in ReportParams.
     */
    suspend fun report(params: ReportParams): BaseModel<Any> =
        post(NET, "report", "params" to params)

    // ---------------- scripts ----------------

    suspend fun getPlayList(params: SelectPlayLibraryParams): BaseModel<ArrayList<ScriptCategoryBean>> =
        post(NET, "getPlayList", "params" to params)

    /**
     * No arguments; answers ScriptTagBean choices, a different type from getPlayTags' PlayTagBean.
     */
    suspend fun getPlayTagList(): BaseModel<ArrayList<ScriptTagBean>> =
        post(NET, "getPlayTagList")

    /**
     * GetScriptLibParams is also what selectPlaysByShopId takes, but this answers PlayLibBean
     * pages and that one UserPlayBean pages.
     */
    suspend fun getScriptLibrary(params: GetScriptLibParams): BaseModel<Page<PlayLibBean>> =
        post(NET, "getScriptLibrary", "params" to params)

    /**
     * playId is nullable and paired as given; getPlayDetailInfo takes the same kind of id but
     * answers PlayDetailResBean.
     */
    suspend fun getPlayDetailById(playId: String?): BaseModel<PlayDetailBean> =
        post(NET, "getPlayDetailById", "playId" to playId)

    /**
     * Same playId argument as getPlayDetailById, different answer type.
     */
    suspend fun getPlayDetailInfo(playId: String?): BaseModel<PlayDetailResBean> =
        post(NET, "getPlayDetailInfo", "playId" to playId)

    /**
     * Script counterpart of getShopSelectTags; both answer SelectTagBean entries, here as a List.
     */
    suspend fun getPlaySelectTags(playId: String?): BaseModel<List<SelectTagBean>> =
        post(NET, "getPlaySelectTags", "playId" to playId)

    /**
     * isGoods and isMultipleSort are Ints, not Booleans, and are sent as given; the page entries
     * are untyped (Page<Any>), so the caller reads them itself.
     */
    suspend fun getPlayEvaluation(
        playId: String?, isGoods: Int, isMultipleSort: Int, pageIndex: Int, pageSize: Int
    ): BaseModel<Page<Any>> =
        post(
            NET, "getPlayEvaluation", "playId" to playId, "isGoods" to isGoods, "isMultipleSort" to isMultipleSort,
            "pageIndex" to pageIndex, "pageSize" to pageSize
        )

    /** The hand-picked evaluations of a script or store. */
    suspend fun getHandpickEva(
        id: String?, type: Int, pageIndex: Int, pageSize: Int, search: String?
    ): BaseModel<Page<Any>> =
        post(
            NET, "getHandpickEva", "id" to id, "type" to type, "pageIndex" to pageIndex, "pageSize" to pageSize,
            "search" to search
        )

    /**
     * sort is an Int passed as given; entries share the PlayRankingBean type with
     * getPlayRankingList.
     */
    suspend fun getRelatedScripts(id: String, pageIndex: Int, pageSize: Int, sort: Int): BaseModel<Page<PlayRankingBean>> =
        post(NET, "getRelatedScripts", "id" to id, "pageIndex" to pageIndex, "pageSize" to pageSize, "sort" to sort)

    /**
     * lon, lat, cityCode and tagIds may all be null and each is paired even when null; the name
     * here is "lon", against "lng" in the store calls.
     */
    suspend fun getScriptGuessLike(
        type: Int, lon: String?, lat: String?, cityCode: String?, tagIds: List<String>?
    ): BaseModel<List<UserPlayBean>> =
        post(
            NET, "getScriptGuessLike", "type" to type, "lon" to lon, "lat" to lat, "cityCode" to cityCode,
            "tagIds" to tagIds
        )

    /**
     * Ranking filters and paging all travel in PlayRankingParams.
     */
    suspend fun getPlayRankingList(params: PlayRankingParams): BaseModel<Page<PlayRankingBean>> =
        post(NET, "getPlayRankingList", "params" to params)

    /** Prices of a script at a store for a start time. */
    suspend fun selectPlayPrice(playId: String, shopId: String, startTime: String): BaseModel<Map<String, String>> =
        post(NET, "selectPlayPrice", "playId" to playId, "shopId" to shopId, "startTime" to startTime)

    // ---------------- stores ----------------

    suspend fun selectNearShop(params: SelectNearShopParams): BaseModel<Page<StoreNearBean>> =
        post(NET, "selectNearShop", "params" to params)

    /**
     * shopId is nullable and paired as given, as in the other single-store reads below.
     */
    suspend fun getShopInfoById(shopId: String?): BaseModel<ShopInfoBean> =
        post(NET, "getShopInfoById", "shopId" to shopId)

    /**
     * Answers plain strings, unlike getShopSelectTags' SelectTagBean entries.
     */
    suspend fun getShopTags(shopId: String?): BaseModel<MutableList<String>> =
        post(NET, "getShopTags", "shopId" to shopId)

    /**
     * Store counterpart of getPlaySelectTags, answered as a MutableList.
     */
    suspend fun getShopSelectTags(shopId: String?): BaseModel<MutableList<SelectTagBean>> =
        post(NET, "getShopSelectTags", "shopId" to shopId)

    /** Free slots of a store on a date ("yyyy-MM-dd"; week "Sun".."Sat"). */
    suspend fun getShopTimes(shopId: String, date: String, week: String): BaseModel<StoreTimesBean> =
        post(NET, "getShopTimes", "shopId" to shopId, "date" to date, "week" to week)

    /**
     * All four arguments may be null and each is paired as given; the answer is one unpaged list.
     */
    suspend fun getShopRecommend(
        id: String?, cityCode: String?, lat: String?, lng: String?
    ): BaseModel<MutableList<StoreRecommendBean>> =
        post(NET, "getShopRecommend", "id" to id, "cityCode" to cityCode, "lat" to lat, "lng" to lng)

    /**
     * Takes only lat and lng, both nullable, and answers UserPlayBean entries like
     * getScriptGuessLike.
     */
    suspend fun getShopGuessLike(lat: String?, lng: String?): BaseModel<MutableList<UserPlayBean>> =
        post(NET, "getShopGuessLike", "lat" to lat, "lng" to lng)

    /** The team forming at a store now. */
    suspend fun getShopOrganizing(shopId: String?): BaseModel<ShopOrganizingBean> =
        post(NET, "getShopOrganizing", "shopId" to shopId)

    /**
     * Answers the same StoreNearBean page as selectNearShop; the script and paging go in the
     * params object.
     */
    suspend fun getShopListByPlayId(params: GetShopListByPlayIdParams): BaseModel<Page<StoreNearBean>> =
        post(NET, "getShopListByPlayId", "params" to params)

    /**
     * Not paged: the whole list for a store comes in one answer of ShopOrganizeBean.
     */
    suspend fun getPlaysByShopId(shopId: String?): BaseModel<MutableList<ShopOrganizeBean>> =
        post(NET, "getPlaysByShopId", "shopId" to shopId)

    /**
     * Paged list for a store, reusing the GetScriptLibParams type of getScriptLibrary but
     * answering UserPlayBean entries.
     */
    suspend fun selectPlaysByShopId(params: GetScriptLibParams): BaseModel<Page<UserPlayBean>> =
        post(NET, "selectPlaysByShopId", "params" to params)

    /**
     * Unpaged list of ShopScheduleBean for one store; shopId may be null.
     */
    suspend fun getAllTeamList(shopId: String?): BaseModel<MutableList<ShopScheduleBean>> =
        post(NET, "getAllTeamList", "shopId" to shopId)

    /** type 1: a store, else a script. */
    suspend fun collectShopOrPlay(targetId: String, type: Int, isCollect: Boolean): BaseModel<Any> =
        post(NET, "collectShopOrPlay", "targetId" to targetId, "type" to type, "isCollect" to isCollect)

    // ---------------- teams ----------------

    suspend fun createOrganize(params: CreateOrganizeParams): BaseModel<CreateOrganizeResBean> =
        post(NET, "createOrganize", "params" to params)

    /**
     * Team search with all filters and paging in SelectTeamParams; entries are OrganizeListBean,
     * as in selectPlayTeamList and getUserOrganizeList.
     */
    suspend fun selectTeam(params: SelectTeamParams): BaseModel<Page<OrganizeListBean>> =
        post(NET, "selectTeam", "params" to params)

    /**
     * The arguments are named longitude and latitude, unlike lat/lng elsewhere; the names are sent
     * as written.
     */
    suspend fun selectTeamDetails(longitude: String, latitude: String, teamId: String): BaseModel<OrganizeDetailBean> =
        post(NET, "selectTeamDetails", "longitude" to longitude, "latitude" to latitude, "teamId" to teamId)

    /** How many teams play the script in the city. */
    suspend fun selectTeamNum(playId: String, city: String): BaseModel<Int> =
        post(NET, "selectTeamNum", "playId" to playId, "city" to city)

    /**
     * Like selectTeam, with its own params type and the same OrganizeListBean page.
     */
    suspend fun selectPlayTeamList(params: SelectPlayTeamListParams): BaseModel<Page<OrganizeListBean>> =
        post(NET, "selectPlayTeamList", "params" to params)

    /** The players of a team. */
    suspend fun selectAllUser(teamId: String, pageIndex: Int, pageSize: Int): BaseModel<Page<UserInfoBean>> =
        post(NET, "selectAllUser", "teamId" to teamId, "pageIndex" to pageIndex, "pageSize" to pageSize)

    /**
     * Team counterpart of followUser, keyed by teamId; the answer carries no typed data.
     */
    suspend fun followTeam(teamId: String, isFollow: Boolean): BaseModel<Any> =
        post(NET, "followTeam", "teamId" to teamId, "isFollow" to isFollow)

    /**
     * Answers CreateOrganizeResBean like createOrganize, while joinUser with the same
     * JoinTeamParams answers untyped data.
     */
    suspend fun joinTeam(params: JoinTeamParams): BaseModel<CreateOrganizeResBean> =
        post(NET, "joinTeam", "params" to params)

    /**
     * Same params type as joinTeam, different endpoint and no typed answer.
     */
    suspend fun joinUser(params: JoinTeamParams): BaseModel<Any> =
        post(NET, "joinUser", "params" to params)

    /**
     * teamId and type go as separate pairs; the answer carries no typed data.
     */
    suspend fun leaveTeam(teamId: String, type: Int): BaseModel<Any> =
        post(NET, "leaveTeam", "teamId" to teamId, "type" to type)

    /**
     * Answers OrganizePriceBean; joinPrice answers the same type from JoinPriceParams.
     */
    suspend fun createPrice(params: CreateOrganizePriceParams): BaseModel<OrganizePriceBean> =
        post(NET, "createPrice", "params" to params)

    /**
     * Same OrganizePriceBean answer as createPrice, from JoinPriceParams instead.
     */
    suspend fun joinPrice(params: JoinPriceParams): BaseModel<OrganizePriceBean> =
        post(NET, "joinPrice", "params" to params)

    // ---------------- orders and payment ----------------

    suspend fun createOrganizePayOrder(params: CreateOrganizeOrderParams): BaseModel<PayOrganizeBean> =
        post(NET, "createOrganizePayOrder", "params" to params)

    /**
     * Same CreateOrganizeOrderParams and PayOrganizeBean answer as createOrganizePayOrder, under
     * the endpoint joinOrder.
     */
    suspend fun joinOrder(params: CreateOrganizeOrderParams): BaseModel<PayOrganizeBean> =
        post(NET, "joinOrder", "params" to params)

    /**
     * Pays an orderId with a payType; getOrganizePayInfo lists the pay ways for the same orderId.
     */
    suspend fun organizePay(orderId: String, payType: Int): BaseModel<Any> =
        post(NET, "organizePay", "orderId" to orderId, "payType" to payType)

    /** The pay ways of a team order. */
    suspend fun getOrganizePayInfo(orderId: String): BaseModel<Any> =
        post(NET, "getOrganizePayInfo", "orderId" to orderId)

    /**
     * Keyed by shopId and combineCode, and answers CreateOrderBean, the type appCreateCouponsOrder
     * also answers.
     */
    suspend fun appToPrepay(shopId: String, combineCode: String, type: Int): BaseModel<CreateOrderBean> =
        post(NET, "appToPrepay", "shopId" to shopId, "combineCode" to combineCode, "type" to type)

    /** state: null = all, else a list such as "[1]" or "[4, 5]". */
    suspend fun queryOrderListByPage(pageIndex: Int, pageSize: Int, state: String?): BaseModel<Page<OrderListBean>> =
        post(NET, "queryOrderListByPage", "pageIndex" to pageIndex, "pageSize" to pageSize, "state" to state)

    /**
     * combineCode is the order key here, as in cancelCouponOrder and appPrepayCouponsOrder, while
     * team orders use orderId.
     */
    suspend fun queryOrderDetail(type: Int, combineCode: String): BaseModel<OrderDetailBean> =
        post(NET, "queryOrderDetail", "type" to type, "combineCode" to combineCode)

    /**
     * Team orders are cancelled by orderId, coupon orders by combineCode.
     */
    suspend fun cancelOrganizeOrder(orderId: String): BaseModel<Any> =
        post(NET, "cancelOrganizeOrder", "orderId" to orderId)

    /**
     * Coupon-order counterpart of cancelOrganizeOrder, keyed by combineCode.
     */
    suspend fun cancelCouponOrder(combineCode: String): BaseModel<Any> =
        post(NET, "cancelCouponOrder", "combineCode" to combineCode)

    /**
     * Takes a list of codes, so several orders go in one call; an empty list is still sent.
     */
    suspend fun refundOrganizeOrders(codeArr: List<String>): BaseModel<Any> =
        post(NET, "refundOrganizeOrders", "codeArr" to codeArr)

    /**
     * Adds a type to the same codeArr list shape as refundOrganizeOrders.
     */
    suspend fun refundCouponOrders(type: Int, codeArr: List<String>): BaseModel<Any> =
        post(NET, "refundCouponOrders", "type" to type, "codeArr" to codeArr)

    /**
     * Answers CreateOrderBean; appPrepayCouponsOrder then takes a shopId and combineCode and
     * answers a PrePayBean like buyVipPrepay.
     */
    suspend fun appCreateCouponsOrder(params: PrepayCouponsOrderParams): BaseModel<CreateOrderBean> =
        post(NET, "appCreateCouponsOrder", "params" to params)

    /**
     * payType goes with shopId and combineCode as separate pairs; buyVipPrepay's comment names 1
     * as WeChat for its own payType.
     */
    suspend fun appPrepayCouponsOrder(shopId: String, combineCode: String, payType: Int): BaseModel<PrePayBean> =
        post(NET, "appPrepayCouponsOrder", "shopId" to shopId, "combineCode" to combineCode, "payType" to payType)

    // ---------------- coupons ----------------

    suspend fun homeCouponsList(lat: Double, lng: Double): BaseModel<List<SxHomeCouponBean>> =
        post(NET, "homeCouponsList", "lat" to lat, "lng" to lng)

    /** The coupon centre, nearest stores first. */
    suspend fun getCouponCenterList(
        pageIndex: Int, pageSize: Int, lat: String, lng: String
    ): BaseModel<Page<CouponCenterBean>> =
        post(NET, "getCouponCenterList", "pageIndex" to pageIndex, "pageSize" to pageSize, "lat" to lat, "lng" to lng)

    /**
     * lat and lng are Strings here, while homeCouponsList takes Doubles, so callers convert to
     * whichever each call declares.
     */
    suspend fun getCouponDetail(couponId: String, lat: String, lng: String): BaseModel<CouponDetailBean> =
        post(NET, "getCouponDetail", "couponId" to couponId, "lat" to lat, "lng" to lng)

    /** Claims a free coupon. */
    suspend fun getFreeCoupon(shopId: String, couponId: String): BaseModel<Any> =
        post(NET, "getFreeCoupon", "shopId" to shopId, "couponId" to couponId)

    /** What buying the coupon costs, before the order. */
    suspend fun getCouponOrderDetail(shopId: String, couponId: String): BaseModel<CouponOrderDetail> =
        post(NET, "getCouponOrderDetail", "shopId" to shopId, "couponId" to couponId)

    /** type 0: unused, 1: used, 2: expired. */
    suspend fun getUserCoupons(type: Int, pageIndex: Int, pageSize: Int): BaseModel<Page<UserCouponsBean>> =
        post(NET, "getUserCoupons", "type" to type, "pageIndex" to pageIndex, "pageSize" to pageSize)

    // ---------------- mine lists ----------------

    suspend fun getUserOrganizeList(type: Int, pageIndex: Int, pageSize: Int): BaseModel<Page<OrganizeListBean>> =
        post(NET, "getUserOrganizeList", "type" to type, "pageIndex" to pageIndex, "pageSize" to pageSize)

    /** type 0: played, 1: want to play. */
    suspend fun getUserPlayList(userId: String, type: Int, pageIndex: Int, pageSize: Int): BaseModel<Page<UserPlayBean>> =
        post(NET, "getUserPlayList", "userId" to userId, "type" to type, "pageIndex" to pageIndex, "pageSize" to pageSize)

    /**
     * Unlike getUserPlayList, the filters go in one params object and the answer is a single
     * UserPlayedOrWantedScriptBean, not a Page.
     */
    suspend fun queryUserPlayList(params: QueryUserPlayListParams): BaseModel<UserPlayedOrWantedScriptBean> =
        post(NET, "queryUserPlayList", "params" to params)

    /** type 0: played at, 1: favourite. */
    suspend fun getUserShopList(
        userId: String, type: Int, longitude: String, latitude: String, pageIndex: Int, pageSize: Int
    ): BaseModel<Page<ShopInfoRespVo>> =
        post(
            NET, "getUserShopList", "userId" to userId, "type" to type, "longitude" to longitude,
            "latitude" to latitude, "pageIndex" to pageIndex, "pageSize" to pageSize
        )

    // ---------------- home and search ----------------

    suspend fun homePageMenuList(): BaseModel<List<SxHomeMenuBean>> =
        post(NET, "homePageMenuList")

    /**
     * No arguments; answers one HomeRankingBean, not a list.
     */
    suspend fun homeRankingList(): BaseModel<HomeRankingBean> =
        post(NET, "homeRankingList")

    /**
     * lat and lng are Doubles, as in homeCouponsList and homeMatchList, and go as separate pairs.
     */
    suspend fun homeTeamList(lat: Double, lng: Double): BaseModel<SxHomeTeamBean> =
        post(NET, "homeTeamList", "lat" to lat, "lng" to lng)

    /**
     * Answers a List, unlike homeTeamList's single SxHomeTeamBean.
     */
    suspend fun homeMatchList(lat: Double, lng: Double): BaseModel<List<SxHomeMatchBean>> =
        post(NET, "homeMatchList", "lat" to lat, "lng" to lng)

    /** Teams, moments, scripts, stores and players matching the words given. */
    suspend fun globalSearch(params: GlobalSearchParams): BaseModel<GlobalSearchResBean> =
        post(NET, "globalSearch", "params" to params)

    /**
     * Takes pageIndex and pageSize but answers a plain List of TopicBean rather than a Page.
     */
    suspend fun getTopicList(pageIndex: Int, pageSize: Int): BaseModel<List<TopicBean>> =
        post(NET, "getTopicList", "pageIndex" to pageIndex, "pageSize" to pageSize)
}
