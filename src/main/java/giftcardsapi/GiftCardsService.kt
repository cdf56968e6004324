package giftcardsapi

import io.jalroren.data.comman.PaginationAPIResponse
import io.jalroren.data.features.gift_cards.models.CardHistoryEntity
import io.jalroren.data.features.gift_cards.models.CardPaymentInfoEntity
import io.jalroren.data.features.gift_cards.models.GiftCardsEntity
import io.jalroren.data.features.gift_cards.models.GiftCardsFilterEntity
import io.jalroren.data.features.gift_cards.models.request.CardPaymentDetailsRequest
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The gift-card endpoints (the Retrofit service di/CoreServiceFactory creates). */
interface GiftCardsService {

    /** The card categories the catalogue filters by. */
    @GET("gift_cards/categories")
    fun request(): Single<List<GiftCardsFilterEntity>>

    /** One page of purchasable cards, of a category when [categoryId] is given. */
    @GET("gift_cards")
    fun getGiftCards(
        @Query("category_id") categoryId: Int?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("keyword") keyword: String?
    ): Observable<PaginationAPIResponse<GiftCardsEntity>>

    /** The same list as getGiftCards, searched by [keyword]. */
    @GET("gift_cards")
    fun searchGiftCards(
        @Query("category_id") categoryId: Int?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("keyword") keyword: String?
    ): Observable<PaginationAPIResponse<GiftCardsEntity>>

    /** One card channel with its price variants. */
    @GET("gift_cards/{channel_id}")
    fun getGiftCard(@Path("channel_id") channelId: Int): Single<GiftCardsEntity>

    /** Opens the payment of one variant: the ids the payment carries. */
    @POST("gift_cards/payment")
    fun getCardPaymentDetails(@Body request: CardPaymentDetailsRequest): Single<CardPaymentInfoEntity>

    /** The employee's bought cards, active or expired. */
    @GET("gift_cards/my_cards")
    fun getCardHistory(
        @Query("paginate") paginate: Boolean,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("is_active") isActive: Boolean
    ): Observable<PaginationAPIResponse<CardHistoryEntity>>

    /** One bought card with its code, PIN and instructions. */
    @GET("gift_cards/my_cards/{card_id}")
    fun getCard(@Path("card_id") cardId: Int): Single<CardHistoryEntity>
}
