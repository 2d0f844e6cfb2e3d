/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, along with the request bodies and
 * response envelopes they share. Each JSON call is a suspend function that returns a Response
 * wrapping ApiResponse. A non-2xx status therefore arrives as a value the caller must check with
 * isSuccessful, while network and conversion failures are thrown from the suspended call. Paged
 * listings arrive as PageListType inside the envelope's data field. The instance that Retrofit
 * builds from these annotations supplies the base URL and the body converter.
 */
package io.video.app.data.network

import io.video.app.data.model.Actor
import io.video.app.data.model.Config
import io.video.app.data.model.Device
import io.video.app.data.model.Message
import io.video.app.data.model.Playlist
import io.video.app.data.model.Search
import io.video.app.data.model.Type
import io.video.app.data.model.TypeList
import io.video.app.data.model.User
import io.video.app.data.model.Video
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Holds no state. Each member is a declaration that Retrofit turns into an HTTP call. Paths
 * without a leading slash are resolved against the base URL given when the instance is built.
 */
interface ApiService {
    /**
     * Envelope that each JSON reply is parsed into. T is fixed by the declaring method, so if the
     * server's data does not fit T, the failure happens during conversion, inside the call.
     */
    data class ApiResponse<T>(
        val code: Int,
        val message: String,
        val data: T
    )

    /**
     * Loose variant of the envelope. data is untyped, nullable and mutable, so a caller can parse
     * the reply first and replace data afterwards.
     */
    data class ApiResponseByAes(
        val code: Int,
        val message: String,
        var data: Any?
    )

    /**
     * Only list carries items. Every other field is a paging counter copied from the server reply.
     * For example, pageNum 3 with pages 3 is the final page, and hasNextPage should then be false.
     */
    data class PageListType<T>(
        val total: Int,
        val list: List<T>,
        val pageNum: Int,
        val pageSize: Int,
        val size: Int,
        val startRow: Int,
        val endRow: Int,
        val pages: Int,
        val prePage: Int,
        val nextPage: Int,
        val isFirstPage: Boolean,
        val isLastPage: Boolean,
        val hasPreviousPage: Boolean,
        val hasNextPage: Boolean,
        val navigatePages: Int,
        val navigatepageNums: MutableList<Int>,
        val navigateFirstPage: Int,
        val navigateLastPage: Int,
    )

    data class GetMessageCountResponse(
        val messageCount: Int
    )

    /**
     * Sent as the request body by the configured converter. The property names become the JSON
     * keys, so renaming a property changes what the server receives.
     */
    data class LoginType(
        val username: String,
        val password: String,
        val identification: String,
    )

    data class RegisterType(
        val username: String,
        val password: String,
        val identification: String,
        val question: String,
        val answer: String,
    )

    /**
     * inviter and version are nullable. Whether a null is sent as JSON null or left out depends on
     * the converter, not on this class.
     */
    data class PostDeviceType(
        val inviter: String?,
        val identification: String,
        val version: Int?,
    )

    /**
     * One body type covers every feedback submission. Only type has no default, so callers set
     * type and fill just the other fields that apply.
     */
    data class AddFeedbackType(
        val content: String? = null,
        val mobile: String? = null,
        val images: String? = null,
        val type: Int,
        val name: String? = null,
        val typeName: String? = null,
        val actor: String? = null,
        val director: String? = null,
        val profile: String? = null,
        val identification: String = "",
    )

    /**
     * Shared by updateCollectionVideo and updateChasingVideo. Changing its fields changes both
     * requests.
     */
    data class UpdateUserVideoType(
        val videoId: Int
    )

    data class UpdateUserPlaylistType(
        val playlistId: Int
    )

    /**
     * Shared by updateIsRead and deleteMessage. Both name a single message together with an
     * identification.
     */
    data class UpdateIsReadType(
        val messageId: Int,
        val identification: String,
    )

    data class UpdatePlaylistStatusType(
        val id: Int,
        val status: Int,
    )

    /**
     * ids is serialized as a JSON array, so one request can delete several playlists.
     */
    data class DeletePlaylistByIdsType(
        val ids: MutableList<Int>,
    )

    /**
     * Used as the body of both addPlaylist and updatePlaylist. id is optional and defaults to
     * null. Each entry in list is an untyped map that is serialized as a nested object with
     * whatever keys the caller put in it.
     */
    data class AddPlaylistType(
        val id: Int? = null,
        val title: String,
        val description: String,
        val tags: String,
        val list: List<Map<String, Any>>,
    )

    data class AddSearchType(
        val title: String
    )

    /**
     * 配置信息
     */
    @GET("config/getConfig")
    suspend fun getConfig(): Response<ApiResponse<Config>>

    /**
     * 用户相关
     */
    @POST("user/updateUser")
    suspend fun updateUser(@Body data: User): Response<ApiResponse<User>>

    /**
     * Takes no user argument, so the server must identify the user from something outside this
     * declaration, such as headers added by the HTTP client.
     */
    @GET("user/getUserInfo")
    suspend fun getUserInfo(): Response<ApiResponse<User>>

    /**
     * Returns the same User envelope as register and getUserInfo, so callers can handle all three
     * replies the same way.
     */
    @POST("user/login")
    suspend fun login(@Body data: LoginType): Response<ApiResponse<User>>

    @POST("user/register")
    suspend fun register(@Body data: RegisterType): Response<ApiResponse<User>>

    /**
     * 告诉后端设备相关
     */
    @POST("device/postDevice")
    suspend fun postDevice(@Body data: PostDeviceType): Response<ApiResponse<MutableMap<String, Boolean>>>

    /**
     * Retrofit URL-encodes the identification value before putting it in the query string.
     */
    @GET("device/getDeviceByIdentification")
    suspend fun getDeviceByIdentification(
        @Query("identification") identification: String
    ): Response<ApiResponse<Device>>

    /**
     * 消息相关
     */
    @GET("message/getMessageByIdentification")
    suspend fun getMessageByIdentification(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("identification") identification: String,
    ):
            Response<ApiResponse<PageListType<Message>>>

    @GET("message/getMessageCount")
    suspend fun getMessageCount(
        @Query("identification") identification: String
    ): Response<ApiResponse<GetMessageCountResponse>>

    /**
     * 分类相关
     */
    @GET("type/getParentType")
    suspend fun getParentType(): Response<ApiResponse<MutableList<Type>>>

    @GET("type/getSkitsType")
    suspend fun getSkitsType(): Response<ApiResponse<MutableList<Type>>>

    @GET("type/getSortType")
    suspend fun getSortType(): Response<ApiResponse<MutableList<Type>>>

    @GET("type/getHomeType")
    suspend fun getHomeType(): Response<ApiResponse<MutableList<Type>>>

    /**
     * Retrofit leaves out any query parameter whose value is null. Passing null for pid therefore
     * sends the request with no pid at all.
     */
    @GET("type/getLibraryType")
    suspend fun getLibraryType(
        @Query("pid") pid: Int?
    ): Response<ApiResponse<MutableList<TypeList>>>

    /**
     * 视频相关
     */
    @GET("video/getVideoByType")
    suspend fun getVideoByType(
        @Query("typeId") typeId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ApiResponse<PageListType<Video>>>

    /**
     * typeId may be null, and the parameter is then left out. page and pageSize are non-null, so
     * they are always sent.
     */
    @GET("video/getHotList")
    suspend fun getHotList(
        @Query("typeId") typeId: Int?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ApiResponse<PageListType<Video>>>

    @GET("video/getRecommendList")
    suspend fun getRecommendList(
        @Query("typeId") typeId: Int?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ApiResponse<PageListType<Video>>>

    /**
     * Each of the four filters is optional and is left out of the query when null. For example,
     * passing only lang with page 1 and pageSize 20 sends exactly those three parameters.
     */
    @GET("video/getRandomList")
    suspend fun getRandomList(
        @Query("typeId") typeId: Int?,
        @Query("area") area: String?,
        @Query("lang") lang: String?,
        @Query("year") year: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ApiResponse<PageListType<Video>>>

    /**
     * Returns a plain list with no paging counters. The request sets its size only through
     * pageSize.
     */
    @GET("video/getSwiper")
    suspend fun getSwiper(
        @Query("typeId") typeId: Int?, @Query("pageSize") pageSize: Int
    ): Response<ApiResponse<MutableList<Video>>>

    @GET("video/getChasing")
    suspend fun getChasing(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<ApiResponse<PageListType<Video>>>

    /**
     * page and pageSize are nullable here. If both are null, the server's own defaults decide the
     * page.
     */
    @GET("video/getCollection")
    suspend fun getCollection(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<ApiResponse<PageListType<Video>>>

    @GET("video/getVideoByActor")
    suspend fun getVideoByActor(
        @Query("name") name: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<ApiResponse<PageListType<Video>>>

    /**
     * ids is a single string, so the caller must join the ids into one value before the call.
     * Retrofit then encodes any separators in it.
     */
    @GET("video/getVideoByIds")
    suspend fun getVideoByIds(
        @Query("ids") ids: String
    ): Response<ApiResponse<MutableList<Video>>>

    /**
     * Unlike most lookups, this sends the identification together with the video id.
     */
    @GET("video/getVideoDetail")
    suspend fun getVideoDetail(
        @Query("id") id: Int, @Query("identification") identification: String
    ): Response<ApiResponse<Video>>

    /**
     * Every parameter is typed Any?, so Retrofit writes each one with toString(). For example, an
     * Int page of 2 becomes page=2. Null values are left out.
     */
    @GET("video/getLibraryList")
    suspend fun getLibraryList(
        @Query("pid") pid: Any?,
        @Query("typeId") typeId: Any?,
        @Query("lang") lang: Any?,
        @Query("area") area: Any?,
        @Query("year") year: Any?,
        @Query("sort") sort: Any?,
        @Query("page") page: Any?,
        @Query("pageSize") pageSize: Any?
    ): Response<ApiResponse<PageListType<Video>>>

    /**
     * timeRange is non-null, so it is always sent. The other three parameters are left out when
     * null.
     */
    @GET("video/getSortList")
    suspend fun getSortList(
        @Query("typeId") typeId: Int?,
        @Query("timeRange") timeRange: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<ApiResponse<PageListType<Video>>>

    /**
     * 收藏相关
     */
    @POST("collection/updateCollectionVideo")
    suspend fun updateCollectionVideo(
        @Body data: UpdateUserVideoType
    ): Response<ApiResponse<MutableMap<String, Boolean>>>

    /**
     * Same reply shape as the video collection toggle. Callers read the result from the returned
     * map.
     */
    @POST("collection/updateCollectionPlaylist")
    suspend fun updateCollectionPlaylist(
        @Body data: UpdateUserPlaylistType
    ): Response<ApiResponse<MutableMap<String, Boolean>>>

    /**
     * Reuses UpdateUserVideoType, so the body shape is the same as for updateCollectionVideo.
     */
    @POST("collection/updateChasingVideo")
    suspend fun updateChasingVideo(
        @Body data: UpdateUserVideoType
    ): Response<ApiResponse<MutableMap<String, Boolean>>>

    /**
     * 反馈相关
     */
    @POST("feedback/addFeedback")
    suspend fun addFeedback(@Body data: AddFeedbackType): Response<ApiResponse<Any>>

    /**
     * 消息日志相关
     */
    @POST("messageLog/updateIsRead")
    suspend fun updateIsRead(@Body data: UpdateIsReadType): Response<ApiResponse<Any>>

    /**
     * Sends the same body type as updateIsRead. Any change to UpdateIsReadType affects both calls.
     */
    @POST("messageLog/deleteMessage")
    suspend fun deleteMessage(@Body data: UpdateIsReadType): Response<ApiResponse<Any>>

    /**
     * 视频搜索
     */
    @GET("video/search")
    suspend fun search(
        @Query("pid") pid: Int?,
        @Query("typeId") typeId: Int?,
        @Query("searchKey") searchKey: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<ApiResponse<PageListType<Video>>>

    /**
     * 演员信息
     */
    @GET("actor/getActorDetail")
    suspend fun getActorDetail(
        @Query("name") name: String
    ): Response<ApiResponse<Actor>>

    /**
     * 播单相关
     */
    @GET("playlist/getPlaylist")
    suspend fun getPlaylist(
        @Query("type") type: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<ApiResponse<PageListType<Playlist>>>

    /**
     * Takes only paging arguments. No user id is passed as a parameter.
     */
    @GET("playlist/getPlaylistByUserId")
    suspend fun getPlaylistByUserId(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<ApiResponse<PageListType<Playlist>>>

    @GET("playlist/getPlaylistDetail")
    suspend fun getPlaylistDetail(
        @Query("id") id: Int
    ): Response<ApiResponse<Playlist>>

    /**
     * The envelope's data is typed Any, so callers can rely only on code and message.
     */
    @POST("playlist/updatePlaylistStatus")
    suspend fun updatePlaylistStatus(
        @Body data: UpdatePlaylistStatusType
    ): Response<ApiResponse<Any>>

    /**
     * Sends the id list in the body rather than in the query, so the URL stays the same length
     * however many ids there are.
     */
    @POST("playlist/deletePlaylistByIds")
    suspend fun deletePlaylistByIds(
        @Body data: DeletePlaylistByIdsType
    ): Response<ApiResponse<Any>>

    /**
     * Shares its body type with updatePlaylist.
     */
    @POST("playlist/addPlaylist")
    suspend fun addPlaylist(
        @Body data: AddPlaylistType
    ): Response<ApiResponse<MutableMap<String, Boolean>>>

    /**
     * Same body and reply types as addPlaylist. Only the path differs.
     */
    @POST("playlist/updatePlaylist")
    suspend fun updatePlaylist(
        @Body data: AddPlaylistType
    ): Response<ApiResponse<MutableMap<String, Boolean>>>

    /**
     * Returns a plain list, so the total and page-count fields of PageListType are not available
     * for this listing.
     */
    @GET("playlist/getCollection")
    suspend fun getPlaylistCollection(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<ApiResponse<MutableList<Playlist>>>

    /**
     * searchKey is required and is URL-encoded into the query. page and pageSize are left out when
     * null.
     */
    @GET("playlist/searchPlaylist")
    suspend fun searchPlaylist(
        @Query("searchKey") searchKey: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<ApiResponse<PageListType<Playlist>>>

    /**
     * 搜索相关
     */
    @GET("search/getSearchList")
    suspend fun getSearchList(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<ApiResponse<PageListType<Search>>>

    /**
     * The body is a single title, and the reply's data is untyped.
     */
    @POST("search/addSearch")
    suspend fun addSearch(@Body data: AddSearchType): Response<ApiResponse<Any>>

    /**
     * 通用文件上传与下载
     */
    @Multipart
    @POST("api/uploadFile")
    suspend fun uploadFile(@Part file: MultipartBody.Part): Response<ApiResponse<String?>>

    @GET("api/jx")
    suspend fun jx(@Query("url") url: String): Response<ApiResponse<String>>

    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>

    /**
     * M3U8相关
     */
    @Multipart
    @POST("api/filterM3u8")
    suspend fun filterM3u8(
        @Query("url") url: String,
        @Part file: MultipartBody.Part
    ): Response<ApiResponse<String?>>
}
