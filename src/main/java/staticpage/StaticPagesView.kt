package staticpage

/** The static page screen as its presenter (ScreenPresenter kind 5) sees it. Also named pages.StaticPagesView. */
interface StaticPagesView
