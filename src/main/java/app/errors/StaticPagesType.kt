package app.errors

/**
 * Which static page StaticPagesActivity shows; passed as the "StaticPagesTypeKey" extra (an enum
 * is Serializable). ScreenPresenter kind 5 picks the page by ordinal: 0 privacy policy, 1 terms
 * and conditions, 2 about us. Also named app.errors.StaticPageType and utils.StaticPagesTypes.
 */
enum class StaticPagesType {
    PRIVACY_POLICY,
    TERMS_CONDITION,
    ABOUT_US
}
