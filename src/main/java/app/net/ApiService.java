/*
 * Declares the backend calls as a Retrofit interface. Each method takes its target through @Url,
 * so the endpoint comes from the caller rather than from an annotation. GET methods send nothing
 * beyond the URL, while POST methods send form-encoded fields whose names are fixed by @Field.
 * Every method returns a Call<String>, which ApiClient enqueues, and the scalars converter leaves
 * the body as raw text.
 */
package app.net;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Interface for API endpoints
 */
public interface ApiService
{
    /**
     * The subscription number travels under the field name abo_nr.
     */
    @FormUrlEncoded
    @POST
    Call<String> registerSubscription(@Url String url,
                                               @Field("email") String email,
                                               @Field("password") String password,
                                               @Field("abo_nr") String abo,
                                               @Field("name") String name);

    @GET
    Call<String> fetchAd(@Url String url);

    /**
     * Shared by the tiles and allTiles requests; only the URL differs between them.
     */
    @FormUrlEncoded
    @POST
    Call<String> fetchTiles(@Url String url,
                                           @Field("user") String userID);

    /**
     * Looks the user up by email; fetchUserStatusById does the same by id, under the field userID
     * rather than user.
     */
    @FormUrlEncoded
    @POST
    Call<String> fetchUserStatus(@Url String url,
                                             @Field("email") String email);

    @GET
    Call<String> get(@Url String url);

    /**
     * sendFeedback declares the same four fields, and ApiClient posts the two to different URLs.
     */
    @FormUrlEncoded
    @POST
    Call<String> sendSupportRequest(@Url String url,
                                                  @Field("reqMessage") String reqMessage,
                                                  @Field("sysInfo") HashMap<String, Object> sysInfo,
                                                  @Field("reqType") String reqType,
                                                  @Field("email") String email);

    /**
     * user carries the stored user id, or an empty string when none is stored.
     */
    @FormUrlEncoded
    @POST
    Call<String> postComment(@Url String url,
                                 @Field("id") String articleID,
                                 @Field("comment") String text,
                                 @Field("user") String userID,
                                 @Field("first_name") String firstName,
                                 @Field("last_name") String lastName,
                                 @Field("email") String email);

    /**
     * Also used with a caller-given URL, through ApiClient.fetchArticleFromUrl.
     */
    @FormUrlEncoded
    @POST
    Call<String> fetchArticle(@Url String url,
                                                    @Field("a") String articleID,
                                                    @Field("user") String userID);

    @FormUrlEncoded
    @POST
    Call<String> sendFeedback(@Url String url,
                                           @Field("reqMessage") String reqMessage,
                                           @Field("sysInfo") HashMap<String, Object> sysInfo,
                                           @Field("reqType") String reqType,
                                           @Field("email") String email);

    @GET
    Call<String> fetchRaw(@Url String url);

    @GET
    Call<String> fetchPage(@Url String url);

    @FormUrlEncoded
    @POST
    Call<String> fetchUserStatusById(@Url String url,
                                                   @Field("userID") String userID);

    @FormUrlEncoded
    @POST
    Call<String> fetchArticleDetails(@Url String url,
                                                  @Field("user") String userID);

    /**
     * Carries the purchase token, order id, signature and the purchase's original JSON as separate
     * fields. appOnly is sent as the text true or false, and user may be an empty string.
     */
    @FormUrlEncoded
    @POST
    Call<String> verifyPurchase(@Url String url,
                                            @Field("purchaseToken") String purchaseToken,
                                            @Field("orderId") String orderId,
                                            @Field("signature") String signature,
                                            @Field("originalJson") String originalJson,
                                            @Field("appOnly") boolean appOnly,
                                            @Field("user") String userID);

    @GET
    Call<String> fetchConfig(@Url String url);

    @GET
    Call<String> fetchItem(@Url String url);

    @GET
    Call<String> fetchIssues(@Url String url);

    @GET
    Call<String> fetchEditionBook(@Url String url);

    /**
     * from carries the page index as decimal text.
     */
    @FormUrlEncoded
    @POST
    Call<String> fetchArticlePage(@Url String url,
                                                 @Field("from") int index,
                                                 @Field("user") String userID);

    @FormUrlEncoded
    @POST
    Call<String> login(@Url String url,
                                   @Field("email") String email,
                                   @Field("password") String password);

    /**
     * This parameter order differs from ApiClient.submitRegistration, which reorders its arguments
     * to match it; the field names decide what is sent.
     */
    @FormUrlEncoded
    @POST
    Call<String> register(@Url String url,
                                  @Field("email") String email,
                                  @Field("first_name") String firstName,
                                  @Field("last_name") String lastName,
                                  @Field("phone") String phone,
                                  @Field("city") String city,
                                  @Field("address") String address,
                                  @Field("zip") String zip,
                                  @Field("password") String password);

    @FormUrlEncoded
    @POST
    Call<String> fetchComments(@Url String url,
                                             @Field("id") String articleID,
                                             @Field("user") String userID);

}
