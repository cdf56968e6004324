/*
 * Builds the presenters and helpers for each screen once its activity has a context, choosing the
 * screen by an integer id. The single listener method switches on injectorId, casts the target to
 * the matching activity class, and reads that activity's generated component as an
 * ActivityComponentImpl. From the component or its singletonComponent it takes threads, session,
 * string provider and repositories, wraps the repositories in use cases, and stores the result in
 * a field on the activity. Most branches first check and set the activity's injected flag, so a
 * repeated callback leaves the earlier objects in place. The id and the activity type must agree,
 * because the branches rely on plain casts.
 */
package app.inject

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import app.giftcards2.GiftCardSearchPresenter as SearchCardsViewModel
import app.tasks.mapper.TaskMapper as CommonUseCase
import completeregistration.CompleteRegistrationActivityInjector
import app.registration.RegistrationPresenter as CompleteRegistrationViewModel
import app.errors.PaginationScrollListener
import deleteaccount.DeleteAccountOtpActivityInjector
import di.ActivityComponentImpl
import editpersonalinfo.UpdatePersonalInfoActivityInjector
import giftcarddetails.GiftCardDetailsActivityInjector
import app.giftcard.ui.GiftCardDetailsPresenter as GiftCardDetailsViewModel
import giftcards.GiftCardsActivityInjector
import app.giftcards.GiftCardsViewModel
import giftcardsusecase.GiftCardListUseCase as GiftCardsLoader
import giftcardsusecase.GiftCardDetailUseCase
import giftcardsusecase.GiftCardListUseCase
import garrivex.GarriVexActivityInjector
import home.MainActivityInjector
import repository.RepositoryHolder as HomeUseCase
import idcard.AddEditIdCardInfoActivityInjector
import idcard.IdCardInfoActivityInjector
import interview.InterviewActivityInjector
import app.interview.InterviewPresenter as InterviewViewModel
import login.HiltBaseActivity
import login.LoginActivityInjector
import app.login.ScreenPresenter as LoginViewModel
import mycarddetails.MyCardDetailsActivityInjector
import app.giftcard.ScreenPresenter as ScreenViewModel
import mycards.MyCardsActivityInjector
import app.jobs.JobDetailsBinder as MyCardsViewModel
import payment.PaymentActivityInjector
import app.payment.PaymentPresenter as PaymentViewModel
import personalinfo.PersonalInfoActivityInjector
import profileimage.ProfileImageActivityInjector
import profilesteps.ProfileStepsActivityInjector
import app.ui.steps.ProfileStepsPresenter as ProfileStepsViewModel
import registercomplete.RegistrationCompleteActivityInjector
import registration.RegistrationActivityInjector
import registrationwebview.RegistrationWebViewActivityInjector
import app.registration.web.ProfileBinder as RegistrationWebViewViewModel
import resetpassword.ResetPasswordActivityInjector
import searchcards.SearchCardsActivityInjector
import presenter.SplashPresenter as SessionViewModel
import app.usecase.SettingUseCase as SettingsUseCase
import splash.SplashActivityInjector
import staticpages.StaticPagesActivityInjector
import taskdetails.TaskDetailsActivityInjector
import app.wrapper.ComponentWrapper as TasksUseCase
import app.profile.mapper.ProfileMapper as AccountUseCase
import app.profile.mapper.RankingTasksMapper as ProfileUseCase
import userusecase.UserDataUseCase
import app.profile.mapper.FavoriteJobsPointsMapper as UserUseCase
import webview.WebViewActivityInjector
import app.webview.WebViewPresenter as WebViewViewModel
import worktime.WorkTimeActivityInjector
import app.inject.ProfilePresenter as MainViewModel
import imagepresenter.ProfileImagePresenter
import app.personalinfo.ProfilePersonalInfoPresenter as PersonalInfoPresenter
import io.jalroren.ui.delete_account_otp.DeleteAccountOtpActivity
import io.jalroren.ui.editpersonalinfo.UpdatePersonalInfoActivity
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.profile.fav_jobs.EditFavJobsActivity
import io.jalroren.ui.profile.fav_jobs.FavJobsActivity
import io.jalroren.ui.profile.gift_cards.cards.GiftCardsActivity
import io.jalroren.ui.profile.gift_cards.details.GiftCardDetailsActivity
import io.jalroren.ui.profile.gift_cards.my_card_details.MyCardDetailsActivity
import io.jalroren.ui.profile.gift_cards.my_cards.activity.MyCardsActivity
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity
import io.jalroren.ui.profile.garrivex.GarriVexActivity
import io.jalroren.ui.profile.id_card.AddEditIdCardInfoActivity
import io.jalroren.ui.profile.id_card.IdCardInfoActivity
import io.jalroren.ui.profile.interview.InterviewActivity
import io.jalroren.ui.profile.payment.PaymentActivity
import io.jalroren.ui.profile.personal_info.PersonalInfoActivity
import io.jalroren.ui.profile.profile_image.ProfileImageActivity
import io.jalroren.ui.profile.steps.ProfileStepsActivity
import io.jalroren.ui.profile.work_time.WorkTimeActivity
import io.jalroren.ui.setting.staticpages.StaticPagesActivity
import io.jalroren.ui.splash.SplashActivity
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.jalroren.ui.user.login.LoginActivity
import io.jalroren.ui.user.registration.RegistrationActivity
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity
import io.jalroren.ui.user.registration.register_complete.RegistrationCompleteActivity
import io.jalroren.ui.user.registrationwebview.RegistrationWebViewActivity
import io.jalroren.ui.user.resetpassword.ResetPasswordActivity
import io.jalroren.ui.webview.WebViewActivity

/**
 * Once a context is available, injects the dependencies of the activity selected by [injectorId],
 * at most once per activity.
 */
class ActivityInjector(
    val target: AppCompatActivity,
    val injectorId: Int
) : OnContextAvailableListener {
    /**
     * The work is a side effect on target; nothing is returned. Each branch casts with as, and a
     * mismatch throws ClassCastException before anything is assigned. For example, an injector
     * made with id 3 for a LoginActivity fails at the GiftCardsActivity cast, and no presenter is
     * set.
     */
    override fun onContextAvailable(context: Context) {
        // Ids 0 to 28 each pick one screen. Every other value, negative ones included, falls to
        // the else branch and is treated as the main screen.
        when (injectorId) {
            0 -> {
                // The edit and view screens for favourite jobs both call the component's
                // favJobsViewModel factory, so their presenters are built the same way.
                val t = target as EditFavJobsActivity
                if (!t.injected) {
                    // The flag is raised before the presenter is built. If building throws, later
                    // callbacks see injected as true and do not try again. This holds for every
                    // guarded branch below.
                    t.injected = true
                    t.presenter = (t.generatedComponent() as EditFavJobsActivityInjector as ActivityComponentImpl).favJobsViewModel()
                }
            }
            1 -> {
                val t = target as FavJobsActivity
                if (!t.injected) {
                    t.injected = true
                    t.presenter = (t.generatedComponent() as FavJobsActivityInjector as ActivityComponentImpl).favJobsViewModel()
                }
            }
            2 -> {
                // The injected flag for this screen is read through HiltBaseActivity, and only
                // afterwards is the target narrowed to LoginActivity. Both casts must hold for the
                // same object.
                val t = target as HiltBaseActivity<*>
                if (!t.injected) {
                    t.injected = true
                    val injector = t.generatedComponent() as LoginActivityInjector
                    val activity = t as LoginActivity
                    val component = injector as ActivityComponentImpl
                    // The login data source comes from the activity-level component, while the
                    // threads, session and strings come from the shared singleton component.
                    val loginDataSource = component.loginDataSourceProvider.get()
                    val singleton = component.singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val session = singleton.sessionProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    // The arguments are positional, so their order must match the presenter's
                    // constructor: data source, UI thread, IO thread, session, then strings.
                    activity.presenter = LoginViewModel(loginDataSource, uiThread, ioThread, session, stringProvider)
                }
            }
            3 -> {
                val t = target as GiftCardsActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as GiftCardsActivityInjector as ActivityComponentImpl
                    val singleton = component.singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    val giftCardsRepository = singleton.giftCardsRepositoryProvider.get()
                    // The loader and the list use case are both built from the gift cards
                    // repository, each from its own get() call.
                    val giftCardsLoader = GiftCardsLoader(giftCardsRepository)
                    val listRepository = component.singletonComponent.giftCardsRepositoryProvider.get()
                    // The list use case is given 1 here and in the search screen, but 0 in the
                    // card details screen, so the same class is set up differently for each
                    // screen.
                    val giftCardListUseCase = GiftCardListUseCase(listRepository, 1)
                    t.presenter = GiftCardsViewModel(uiThread, ioThread, stringProvider, giftCardsLoader, giftCardListUseCase)
                    // A new scroll listener is made for each activity and assigned after the
                    // presenter. Nothing in this code connects the listener to the presenter.
                    t.pagination = PaginationScrollListener()
                }
            }
            4 -> {
                // As with login, the flag is checked through HiltBaseActivity before the target is
                // narrowed to RegistrationActivity, and the presenter comes from the component's
                // registrationViewModel factory.
                val t = target as HiltBaseActivity<*>
                if (!t.injected) {
                    t.injected = true
                    val injector = t.generatedComponent() as RegistrationActivityInjector
                    (t as RegistrationActivity).presenter = (injector as ActivityComponentImpl).registrationViewModel()
                }
            }
            5 -> {
                val t = target as GiftCardDetailsActivity
                if (!t.injected) {
                    t.injected = true
                    // This screen uses only the singleton component. The activity component is
                    // reached just to get to it.
                    val singleton = (t.generatedComponent() as GiftCardDetailsActivityInjector as ActivityComponentImpl).singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    val listRepository = singleton.giftCardsRepositoryProvider.get()
                    val giftCardListUseCase = GiftCardListUseCase(listRepository, 0)
                    val detailRepository = singleton.giftCardsRepositoryProvider.get()
                    // Both the list and the detail use case are given 0 here. The presenter takes
                    // them list first and detail second, after the threads and strings.
                    val giftCardDetailUseCase = GiftCardDetailUseCase(detailRepository, 0)
                    t.presenter = GiftCardDetailsViewModel(uiThread, ioThread, stringProvider, giftCardListUseCase, giftCardDetailUseCase)
                }
            }
            6 -> {
                val t = target as CompleteRegistrationActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as CompleteRegistrationActivityInjector as ActivityComponentImpl
                    val registrationDataSource = component.registrationDataSourceProvider.get()
                    val firstRepository = component.userRepositoryProvider.get()
                    // Two UserUseCase objects, given 7 and 1, plus a UserDataUseCase given 1, form
                    // the same trio that the personal info screen builds. Each is built on its own
                    // repository get() call.
                    val firstUserUseCase = UserUseCase(firstRepository, 7)
                    val secondRepository = component.userRepositoryProvider.get()
                    val secondUserUseCase = UserUseCase(secondRepository, 1)
                    val thirdRepository = component.userRepositoryProvider.get()
                    val userDataUseCase = UserDataUseCase(thirdRepository, 1)
                    val singleton = component.singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val session = singleton.sessionProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    // The registration source and the three use cases come first, then the
                    // threads, session and strings. Swapping the two UserUseCase arguments would
                    // still compile, since they share a type, but the presenter would receive them
                    // in the other roles.
                    t.presenter = CompleteRegistrationViewModel(
                        registrationDataSource,
                        firstUserUseCase,
                        secondUserUseCase,
                        userDataUseCase,
                        uiThread,
                        ioThread,
                        session,
                        stringProvider
                    )
                }
            }
            7 -> {
                val t = target as MyCardDetailsActivity
                if (!t.injected) {
                    t.injected = true
                    val singleton = (t.generatedComponent() as MyCardDetailsActivityInjector as ActivityComponentImpl).singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    val giftCardsRepository = singleton.giftCardsRepositoryProvider.get()
                    // The owned-card details screen gives the detail use case 1, where the general
                    // card details screen gives it 0.
                    val giftCardDetailUseCase = GiftCardDetailUseCase(giftCardsRepository, 1)
                    // ScreenViewModel is called with a different argument list in each of three
                    // branches, so the constructor that runs depends on the types of the arguments
                    // passed.
                    t.presenter = ScreenViewModel(uiThread, ioThread, stringProvider, giftCardDetailUseCase)
                }
            }
            8 -> {
                val t = target as RegistrationCompleteActivity
                // This branch builds a registration presenter and keeps nothing of it.
                if (!t.injected) {
                    t.injected = true
                    (t.generatedComponent() as RegistrationCompleteActivityInjector as ActivityComponentImpl).registrationViewModel()
                }
            }
            9 -> {
                val t = target as MyCardsActivity
                if (!t.injected) {
                    t.injected = true
                    val singleton = (t.generatedComponent() as MyCardsActivityInjector as ActivityComponentImpl).singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    t.presenter = MyCardsViewModel(0)
                }
            }
            10 -> {
                val t = target as SearchCardsActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as SearchCardsActivityInjector as ActivityComponentImpl
                    val singleton = component.singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    val giftCardsRepository = component.singletonComponent.giftCardsRepositoryProvider.get()
                    // Search gives the list use case 1, as the gift cards screen does. It then
                    // gets its own new scroll listener, assigned after the presenter.
                    val giftCardListUseCase = GiftCardListUseCase(giftCardsRepository, 1)
                    t.presenter = SearchCardsViewModel(uiThread, ioThread, stringProvider, giftCardListUseCase)
                    t.pagination = PaginationScrollListener()
                }
            }
            11 -> {
                val t = target as GarriVexActivity
                if (!t.injected) {
                    t.injected = true
                    // This branch only sets the flag and, through the cast, checks that the
                    // component is a GarriVexActivityInjector. A component of any other type
                    // throws ClassCastException.
                    t.generatedComponent() as GarriVexActivityInjector
                }
            }
            12 -> {
                val t = target as RegistrationWebViewActivity
                if (!t.injected) {
                    t.injected = true
                    val singleton = (t.generatedComponent() as RegistrationWebViewActivityInjector as ActivityComponentImpl).singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val session = singleton.sessionProvider.get()
                    t.presenter = RegistrationWebViewViewModel(0)
                }
            }
            13 -> {
                val t = target as AddEditIdCardInfoActivity
                if (!t.injected) {
                    t.injected = true
                    // Both id card screens, add/edit and view, get their presenter from the
                    // component's idCardViewModel factory.
                    t.presenter = (t.generatedComponent() as AddEditIdCardInfoActivityInjector as ActivityComponentImpl).idCardViewModel()
                }
            }
            14 -> {
                val t = target as IdCardInfoActivity
                if (!t.injected) {
                    t.injected = true
                    t.presenter = (t.generatedComponent() as IdCardInfoActivityInjector as ActivityComponentImpl).idCardViewModel()
                }
            }
            15 -> {
                val t = target as ResetPasswordActivity
                if (!t.injected) {
                    t.injected = true
                    t.generatedComponent() as ResetPasswordActivityInjector
                }
            }
            16 -> {
                val t = target as InterviewActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as InterviewActivityInjector as ActivityComponentImpl
                    val firstRepository = component.userRepositoryProvider.get()
                    // The three AccountUseCase objects differ only by the number they are given:
                    // 1, 4 and 10. Which one lands in which constructor slot is fixed by position
                    // in the call below.
                    val firstAccountUseCase = AccountUseCase(firstRepository, 1)
                    val secondRepository = component.userRepositoryProvider.get()
                    val secondAccountUseCase = AccountUseCase(secondRepository, 4)
                    val thirdRepository = component.userRepositoryProvider.get()
                    val userDataUseCase = UserDataUseCase(thirdRepository, 10)
                    val fourthRepository = component.userRepositoryProvider.get()
                    val userUseCase = UserUseCase(fourthRepository, 11)
                    val fifthRepository = component.userRepositoryProvider.get()
                    val thirdAccountUseCase = AccountUseCase(fifthRepository, 10)
                    val singleton = component.singletonComponent
                    val session = singleton.sessionProvider.get()
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    // Session is passed before the threads here, unlike in the login and
                    // registration branches. The order must be read from this constructor, not
                    // copied from another branch.
                    t.presenter = InterviewViewModel(
                        firstAccountUseCase,
                        secondAccountUseCase,
                        userDataUseCase,
                        userUseCase,
                        thirdAccountUseCase,
                        session,
                        uiThread,
                        ioThread,
                        stringProvider
                    )
                }
            }
            17 -> {
                val t = target as PaymentActivity
                if (!t.injected) {
                    t.injected = true
                    val singleton = (t.generatedComponent() as PaymentActivityInjector as ActivityComponentImpl).singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    t.presenter = PaymentViewModel(2)
                }
            }
            18 -> {
                val t = target as PersonalInfoActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as PersonalInfoActivityInjector as ActivityComponentImpl
                    val firstRepository = component.userRepositoryProvider.get()
                    // Two ProfileUseCase objects, given 5 and 10, come first. They are followed by
                    // the same user use case trio as the complete registration screen, so five
                    // get() calls supply five repository references.
                    val firstProfileUseCase = ProfileUseCase(firstRepository, 5)
                    val secondRepository = component.userRepositoryProvider.get()
                    val secondProfileUseCase = ProfileUseCase(secondRepository, 10)
                    val thirdRepository = component.userRepositoryProvider.get()
                    val firstUserUseCase = UserUseCase(thirdRepository, 7)
                    val fourthRepository = component.userRepositoryProvider.get()
                    val secondUserUseCase = UserUseCase(fourthRepository, 1)
                    val fifthRepository = component.userRepositoryProvider.get()
                    val userDataUseCase = UserDataUseCase(fifthRepository, 1)
                    val singleton = component.singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    // The presenter takes the two profile use cases, the two user use cases and
                    // the data use case, in that order, before the threads and strings.
                    t.presenter = PersonalInfoPresenter(
                        firstProfileUseCase,
                        secondProfileUseCase,
                        firstUserUseCase,
                        secondUserUseCase,
                        userDataUseCase,
                        uiThread,
                        ioThread,
                        stringProvider
                    )
                }
            }
            19 -> {
                val t = target as WebViewActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as WebViewActivityInjector as ActivityComponentImpl
                    val userRepository = component.userRepositoryProvider.get()
                    // The web view presenter needs only one account use case, given 8, and the two
                    // threads. It takes no session and no strings.
                    val accountUseCase = AccountUseCase(userRepository, 8)
                    val singleton = component.singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    t.presenter = WebViewViewModel(accountUseCase, uiThread, ioThread)
                }
            }
            20 -> {
                val t = target as ProfileImageActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as ProfileImageActivityInjector as ActivityComponentImpl
                    val firstRepository = component.userRepositoryProvider.get()
                    // Account use case 5 and profile use case 8 are passed first, followed by
                    // session, the two threads and strings, in that order.
                    val accountUseCase = AccountUseCase(firstRepository, 5)
                    val secondRepository = component.userRepositoryProvider.get()
                    val profileUseCase = ProfileUseCase(secondRepository, 8)
                    val singleton = component.singletonComponent
                    val session = singleton.sessionProvider.get()
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    t.presenter = ProfileImagePresenter(accountUseCase, profileUseCase, session, uiThread, ioThread, stringProvider)
                }
            }
            21 -> {
                val t = target as ProfileStepsActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as ProfileStepsActivityInjector as ActivityComponentImpl
                    val userRepository = component.userRepositoryProvider.get()
                    // The profile steps presenter gets a single AccountUseCase given 7, plus the
                    // threads and strings.
                    val accountUseCase = AccountUseCase(userRepository, 7)
                    val singleton = component.singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    t.presenter = ProfileStepsViewModel(accountUseCase, uiThread, ioThread, stringProvider)
                }
            }
            22 -> {
                val t = target as WorkTimeActivity
                if (!t.injected) {
                    t.injected = true
                    // Like the GarriVex branch, this only sets the flag and checks the component's
                    // type through the cast.
                    t.generatedComponent() as WorkTimeActivityInjector
                }
            }
            23 -> {
                val t = target as StaticPagesActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as StaticPagesActivityInjector as ActivityComponentImpl
                    // The settings repository comes from the activity component, and the resulting
                    // presenter is stored in staticPagesPresenter rather than in a presenter
                    // field.
                    val settingsRepository = component.settingsRepositoryProvider.get()
                    val settingsUseCase = SettingsUseCase(settingsRepository, 1)
                    val singleton = component.singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    t.staticPagesPresenter = ScreenViewModel(settingsUseCase, uiThread, ioThread, stringProvider)
                }
            }
            24 -> {
                // Splash also checks the flag through HiltBaseActivity before narrowing to
                // SplashActivity. Its result is stored in splashPresenter.
                val t = target as HiltBaseActivity<*>
                if (!t.injected) {
                    t.injected = true
                    val injector = t.generatedComponent() as SplashActivityInjector
                    val activity = t as SplashActivity
                    val component = injector as ActivityComponentImpl
                    val userRepository = component.userRepositoryProvider.get()
                    val userDataUseCase = UserDataUseCase(userRepository, 5)
                    val singleton = component.singletonComponent
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val session = singleton.sessionProvider.get()
                    // Besides the user repository, the splash config is the only dependency here
                    // taken from the activity component. The threads and session come from the
                    // singleton.
                    val splashConfig = component.splashConfigProvider.get()
                    activity.splashPresenter = SessionViewModel(userDataUseCase, uiThread, ioThread, session, splashConfig)
                }
            }
            25 -> {
                val t = target as TaskDetailsActivity
                if (!t.injected) {
                    t.injected = true
                    // Like the GarriVex branch, this only sets the flag and checks the component's
                    // type through the cast.
                    t.generatedComponent() as TaskDetailsActivityInjector
                }
            }
            26 -> {
                val t = target as DeleteAccountOtpActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as DeleteAccountOtpActivityInjector as ActivityComponentImpl
                    val userRepository = component.userRepositoryProvider.get()
                    // The account deletion screen gives ProfileUseCase 2 and passes session before
                    // the threads, which selects another of the ScreenViewModel constructors.
                    val profileUseCase = ProfileUseCase(userRepository, 2)
                    val singleton = component.singletonComponent
                    val session = singleton.sessionProvider.get()
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    val stringProvider = singleton.stringProviderProvider.get()
                    t.presenter = ScreenViewModel(profileUseCase, session, uiThread, ioThread, stringProvider)
                }
            }
            27 -> {
                // Unlike the other ids, this branch has no injected guard and no cast of target,
                // so every callback repeats these steps.
                val t = target
                val delegate = t.delegate
                // The view factory is installed before the delegate's onCreate, so layouts
                // inflated later are created through the AppCompat delegate.
                delegate.installViewFactory()
                // Reading the androidx:appcompat key consumes it, so a second read returns null.
                // On a fresh start there is nothing saved, and the delegate is created with null
                // state.
                val state = t.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat")
                delegate.onCreate(state)
            }
            28 -> {
                val t = target as UpdatePersonalInfoActivity
                if (!t.injected) {
                    t.injected = true
                    // Like the GarriVex branch, this only sets the flag and checks the component's
                    // type through the cast.
                    t.generatedComponent() as UpdatePersonalInfoActivityInjector
                }
            }
            else -> {
                // Any id outside 0 to 28 lands here, so a wrong id paired with an activity that is
                // not a MainActivity fails at this cast.
                val t = target as MainActivity
                if (!t.injected) {
                    t.injected = true
                    val component = t.generatedComponent() as MainActivityInjector as ActivityComponentImpl
                    // The home and tasks repositories come from the activity component and are
                    // wrapped without extra numbers. The common use case is built from the
                    // singleton's tasks dependencies and given 4.
                    val homeRepository = component.homeRepositoryProvider.get()
                    val homeUseCase = HomeUseCase(homeRepository)
                    val tasksRepository = component.tasksRepositoryProvider.get()
                    val tasksUseCase = TasksUseCase(tasksRepository)
                    val singleton = component.singletonComponent
                    val commonRepository = singleton.tasksDependenciesProvider.get()
                    val commonUseCase = CommonUseCase(commonRepository, 4)
                    val uiThread = singleton.uiThreadProvider.get()
                    val ioThread = singleton.ioThreadProvider.get()
                    // The presenter takes the home, tasks and common use cases, in that order,
                    // followed by the UI and IO threads.
                    t.presenter = MainViewModel(homeUseCase, tasksUseCase, commonUseCase, uiThread, ioThread)
                }
            }
        }
    }
}
