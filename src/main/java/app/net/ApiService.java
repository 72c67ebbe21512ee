package app.net;

import java.util.HashMap;

import xf.e_2;
import xf.f_2;
import xf.o_2;
import xf.x_2;

/**
 * Interface for API endpoints
 */
public interface ApiService
{
    /**
     * Form-encoded POST to the full url supplied at call time; each field is sent under the quoted
     * name.
     */
    @e_2
    @o_2
    vf.b_2<String> registerSubscription(@x_2 String url,
                                               @xf.c_2("email") String email,
                                               @xf.c_2("password") String password,
                                               @xf.c_2("abo_nr") String abo,
                                               @xf.c_2("name") String name);

    /**
     * Plain GET of a caller-built url.
     */
    @f_2
    vf.b_2<String> fetchAd(@x_2 String url);

    @e_2
    @o_2
    vf.b_2<String> fetchSubscription(@x_2 String url,
                                           @xf.c_2("user") String userID);

    @e_2
    @o_2
    vf.b_2<String> fetchUserStatus(@x_2 String url,
                                             @xf.c_2("email") String email);

    @f_2
    vf.b_2<String> get(@x_2 String url);

    @e_2
    @o_2
    vf.b_2<String> sendSupportRequest(@x_2 String url,
                                                  @xf.c_2("reqMessage") String reqMessage,
                                                  @xf.c_2("sysInfo") HashMap<String, Object> sysInfo,
                                                  @xf.c_2("reqType") String reqType,
                                                  @xf.c_2("email") String email);

    /**
     * The user field may be an empty string when no user id is stored.
     */
    @e_2
    @o_2
    vf.b_2<String> postComment(@x_2 String url,
                                 @xf.c_2("id") String articleID,
                                 @xf.c_2("comment") String text,
                                 @xf.c_2("user") String userID,
                                 @xf.c_2("first_name") String firstName,
                                 @xf.c_2("last_name") String lastName,
                                 @xf.c_2("email") String email);

    @e_2
    @o_2
    vf.b_2<String> fetchArticleRelated(@x_2 String url,
                                                    @xf.c_2("a") String articleID,
                                                    @xf.c_2("user") String userID);

    @e_2
    @o_2
    vf.b_2<String> sendFeedback(@x_2 String url,
                                           @xf.c_2("reqMessage") String reqMessage,
                                           @xf.c_2("sysInfo") HashMap<String, Object> sysInfo,
                                           @xf.c_2("reqType") String reqType,
                                           @xf.c_2("email") String email);

    @f_2
    vf.b_2<String> fetchRaw(@x_2 String url);

    @f_2
    vf.b_2<String> fetchPage(@x_2 String url);

    /**
     * Sends the user under the field name userID, unlike the other calls that use user.
     */
    @e_2
    @o_2
    vf.b_2<String> fetchArticleComments(@x_2 String url,
                                                   @xf.c_2("userID") String userID);

    @e_2
    @o_2
    vf.b_2<String> fetchUserArticles(@x_2 String url,
                                                  @xf.c_2("user") String userID);

    @e_2
    @o_2
    vf.b_2<String> verifyPurchase(@x_2 String url,
                                            @xf.c_2("purchaseToken") String purchaseToken,
                                            @xf.c_2("orderId") String orderId,
                                            @xf.c_2("signature") String signature,
                                            @xf.c_2("originalJson") String originalJson,
                                            @xf.c_2("appOnly") boolean appOnly,
                                            @xf.c_2("user") String userID);

    @f_2
    vf.b_2<String> fetchPublications(@x_2 String url);

    @f_2
    vf.b_2<String> fetchItem(@x_2 String url);

    @f_2
    vf.b_2<String> fetchIssues(@x_2 String url);

    @f_2
    vf.b_2<String> fetchEditionBook(@x_2 String url);

    /**
     * Index is sent as the from field.
     */
    @e_2
    @o_2
    vf.b_2<String> fetchArticlePage(@x_2 String url,
                                                 @xf.c_2("from") int index,
                                                 @xf.c_2("user") String userID);

    @e_2
    @o_2
    vf.b_2<String> login(@x_2 String url,
                                   @xf.c_2("email") String email,
                                   @xf.c_2("password") String password);

    @e_2
    @o_2
    vf.b_2<String> register(@x_2 String url,
                                  @xf.c_2("email") String email,
                                  @xf.c_2("first_name") String firstName,
                                  @xf.c_2("last_name") String lastName,
                                  @xf.c_2("phone") String phone,
                                  @xf.c_2("city") String city,
                                  @xf.c_2("address") String address,
                                  @xf.c_2("zip") String zip,
                                  @xf.c_2("password") String password);

    @e_2
    @o_2
    vf.b_2<String> markArticleRead(@x_2 String url,
                                             @xf.c_2("id") String articleID,
                                             @xf.c_2("user") String userID);

}
