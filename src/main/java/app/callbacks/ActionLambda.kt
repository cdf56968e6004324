/*
 * Runs one of several screen actions for a two-argument callback, chosen by the integer in
 * function, with action holding the activity or fragment that the chosen branch casts it to. Each
 * branch casts p1 and p2 to the types it expects. It then either updates that screen's state or
 * builds an Intent with extras and starts another activity. The caller must pair each function
 * value with a matching action and argument types, or the first cast that fails throws
 * ClassCastException. Every branch returns Unit, so the Any? result carries no data.
 */
package app.callbacks

import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.AsyncListDiffer
import app.giftcards3.GiftCardsView as GiftCardChannel
import app.giftcard.model.CardVariant as GiftCardPrice
import app.giftcards3.CardHistoryView as MyGiftCard
import io.jalroren.ui.profile.address.AddressActivity
import io.jalroren.ui.profile.bank_info.BankInfoActivity
import io.jalroren.ui.profile.certificate.CertificateActivity
import io.jalroren.ui.profile.education.my_educations.MyEducationsActivity
import io.jalroren.ui.profile.experience.ExperienceInfoActivity
import io.jalroren.ui.profile.experience.MyExperiencesActivity
import io.jalroren.ui.profile.fav_jobs.FavJobsActivity
import io.jalroren.ui.profile.gift_cards.details.GiftCardDetailsActivity
import io.jalroren.ui.profile.gift_cards.my_card_details.MyCardDetailsActivity
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity
import io.jalroren.ui.profile.id_card.IdCardInfoActivity
import io.jalroren.ui.profile.interview.InterviewActivity
import io.jalroren.ui.profile.personal_info.PersonalInfoActivity
import io.jalroren.ui.profile.profile_image.ProfileImageActivity
import io.jalroren.ui.profile.steps.ProfileStepsActivity
import io.jalroren.ui.profile.work_time.WorkTimeActivity
import io.jalroren.ui.task_details.TaskDetailsActivity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import app.tasks.search.TasksSearchFragment as JobListFragment
import kotlin.jvm.internal.Lambda
import app.multitask.ChooseMultiTaskDaysFragment
import app.giftcards2.CardsFragment as MyCardsFragment
import app.model.ExperienceView as Experience
import app.model.StepView as ProfileStep
import app.ui.steps.completionPercentage
import app.ui.steps.isComplete as completed
import app.ui.steps.profileCompletionStatus
import app.ui.steps.type
import app.tasks4.TasksFragment as TaskListFragment

/**
 * Both fields are exposed through JvmField so Java callers read them as plain fields, and the
 * arity of 2 passed to Lambda matches the Function2 interface it implements.
 */
class ActionLambda(
    @JvmField val action: Any?,
    @JvmField val function: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * The meaning of p1 and p2 differs per branch: in 1, 4, 6 and 22, p1 is a number that is cast
     * and discarded and p2 is the item; in 10 the item comes first; in 14, 21 and else both are
     * plain values.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (function) {

            // Only items whose selectable flag is true change anything; other taps are ignored.
            1 -> {
                (p1 as Number).toInt()
                val item = p2 as GiftCardPrice
                if (item.selectable) {
                    val bottomSheet =
                        action as GiftCardDetailsActivity
                    // The chosen price is stored on the presenter before notifyDataSetChanged, so
                    // every row of the prices adapter re-binds against the new value.
                    bottomSheet.presenter.giftCardInfo = item
                    bottomSheet.pricesAdapter.notifyDataSetChanged()
                }
                return Unit
            }

            // Opens MyCardDetailsActivity for the tapped card, passing cardId under the card_id
            // key; requireContext throws IllegalStateException if the fragment is not attached.
            4 -> {
                (p1 as Number).toInt()
                val item = p2 as MyGiftCard
                val card =
                    action as MyCardsFragment
                Intent(
                    card.requireContext(),
                    MyCardDetailsActivity::class.java
                ).apply {
                    putExtra("card_id", item.cardId)
                    card.startActivity(this)
                }
                return Unit
            }

            // Opens GiftCardDetailsActivity, the same screen branch 1 updates, passing the
            // channel's channelId under channel_id.
            6 -> {
                (p1 as Number).toInt()
                val item = p2 as GiftCardChannel
                val cardsActivity =
                    action as SearchCardsActivity
                Intent(
                    cardsActivity,
                    GiftCardDetailsActivity::class.java
                ).apply {
                    putExtra("channel_id", item.channelId)
                    cardsActivity.startActivity(this)
                }
                return Unit
            }

            10 -> {
                // The bare cast smart-casts p1 to ProfileStep for the rest of the branch, so type
                // and completed can be read from it.
                p1 as ProfileStep
                // info is the zero-based position of the step; the sub_title label shows info + 1
                // over the list size, e.g. info 2 in a list of 7 steps gives "3/7".
                val info = (p2 as Number).toInt()
                // Despite its name, completed holds the step's type string, which the when below
                // switches on; the completion flag is isComplete.
                val completed = p1.type
                val activity =
                    action as ProfileStepsActivity
                val isComplete = p1.completed
                // A type matching none of the listed strings starts nothing. PERSONAL_INFO,
                // LOCATION and WORKING_SCHEDULE start their screens with no extras; each other
                // case adds is_completed and sub_title.
                when (completed) {
                    "EDUCATION" -> {
                        Intent(
                            activity, MyEducationsActivity::class.java
                        ).apply {
                            putExtra("is_completed", isComplete)
                            // sub_title fills a string resource with the position label, whose
                            // total is read from the currentList of the AsyncListDiffer held in
                            // activity.callbacks.content; the cast throws if content holds another
                            // type.
                            putExtra(
                                "sub_title", activity.getString(
                                    2132018423,
                                    "${info + 1}/${(activity.callbacks.content as AsyncListDiffer<*>).currentList.size}"
                                )
                            )
                            activity.startActivity(this)
                        }
                    }

                    "EXPERIENCE" -> {
                        Intent(
                            activity, MyExperiencesActivity::class.java
                        ).apply {
                            putExtra("is_completed", isComplete)
                            putExtra(
                                "sub_title", activity.getString(
                                    2132018423,
                                    "${info + 1}/${(activity.callbacks.content as AsyncListDiffer<*>).currentList.size}"
                                )
                            )
                            activity.startActivity(this)
                        }
                    }

                    "CERTIFICATES" -> {
                        Intent(
                            activity, CertificateActivity::class.java
                        ).apply {
                            putExtra("is_completed", isComplete)
                            putExtra(
                                "sub_title", activity.getString(
                                    2132018423,
                                    "${info + 1}/${(activity.callbacks.content as AsyncListDiffer<*>).currentList.size}"
                                )
                            )
                            activity.startActivity(this)
                        }
                    }

                    "FAVORITE_JOBS" -> {
                        Intent(
                            activity, FavJobsActivity::class.java
                        ).apply {
                            putExtra("is_completed", isComplete)
                            putExtra(
                                "sub_title", activity.getString(
                                    2132018423,
                                    "${info + 1}/${(activity.callbacks.content as AsyncListDiffer<*>).currentList.size}"
                                )
                            )
                            activity.startActivity(this)
                        }
                    }

                    "PROFILE_IMAGE" -> {
                        Intent(
                            activity, ProfileImageActivity::class.java
                        ).apply {
                            putExtra("is_completed", isComplete)
                            putExtra(
                                "sub_title", activity.getString(
                                    2132018423,
                                    "${info + 1}/${(activity.callbacks.content as AsyncListDiffer<*>).currentList.size}"
                                )
                            )
                            // PROFILE_IMAGE alone also forwards the presenter's completion
                            // percentage and completion status.
                            putExtra(
                                "completionPercentage",
                                activity.presenter.completionPercentage
                            )
                            // The cast to non-null String throws if the status is null or of
                            // another type, so the activity is not started in that case.
                            putExtra(
                                "profileCompletionStatus",
                                activity.presenter.profileCompletionStatus as String
                            )
                            activity.startActivity(this)
                        }
                    }

                    "PERSONAL_INFO" -> {
                        Intent(
                            activity, PersonalInfoActivity::class.java
                        ).apply {
                            activity.startActivity(this)
                        }
                    }

                    "BANKING_INFORMATION" -> {
                        Intent(
                            activity, BankInfoActivity::class.java
                        ).apply {
                            putExtra("is_completed", isComplete)
                            putExtra(
                                "sub_title", activity.getString(
                                    2132018423,
                                    "${info + 1}/${(activity.callbacks.content as AsyncListDiffer<*>).currentList.size}"
                                )
                            )
                            activity.startActivity(this)
                        }
                    }

                    "VIDEO_INTERVIEW" -> {
                        Intent(
                            activity, InterviewActivity::class.java
                        ).apply {
                            putExtra("is_completed", isComplete)
                            putExtra(
                                "sub_title", activity.getString(
                                    2132018423,
                                    "${info + 1}/${(activity.callbacks.content as AsyncListDiffer<*>).currentList.size}"
                                )
                            )
                            activity.startActivity(this)
                        }
                    }

                    "LOCATION" -> {
                        Intent(
                            activity, AddressActivity::class.java
                        ).apply {
                            activity.startActivity(this)
                        }
                    }

                    "ID_CARD" -> {
                        Intent(
                            activity, IdCardInfoActivity::class.java
                        ).apply {
                            putExtra("is_completed", isComplete)
                            putExtra(
                                "sub_title", activity.getString(
                                    2132018423,
                                    "${info + 1}/${(activity.callbacks.content as AsyncListDiffer<*>).currentList.size}"
                                )
                            )
                            activity.startActivity(this)
                        }
                    }

                    "WORKING_SCHEDULE" -> {
                        Intent(
                            activity, WorkTimeActivity::class.java
                        ).apply {
                            activity.startActivity(this)
                        }
                    }
                }

                return Unit
            }

            14 -> {
                // days is shown as a whole number and stored on the presenter, while hours is only
                // displayed.
                val days = (p1 as Number).toInt()
                val hours = (p2 as Number).toFloat()
                val fragment = action as ChooseMultiTaskDaysFragment
                (fragment.binding!!.daysText as AppCompatTextView).text = days.toString()
                (fragment.binding!!.hoursText as AppCompatTextView).text = DecimalFormat(
                    "##.##", DecimalFormatSymbols(
                        Locale.US
                    )
                ).format(hours)
                // The presenter is updated after the two text views, so it holds the same day
                // count the screen shows.
                fragment.chooseMultiTaskDaysPresenter.selectedDays = days
                return Unit
            }

            21 -> {
                // taskId goes out under TASK_ID and showAppealTask under ShowRejectJobReasons, the
                // keys TaskDetailsActivity reads them by.
                val taskId = (p1 as Number).toInt()
                val showAppealTask = p2 as Boolean
                ((action as TaskListFragment).getPresenter().view as TaskListFragment?)?.apply {
                    val intent = Intent(
                        requireActivity(),
                        TaskDetailsActivity::class.java
                    )
                    intent.putExtra(
                        "TASK_ID",
                        taskId
                    )
                    intent.putExtra(
                        "ShowRejectJobReasons",
                        showAppealTask
                    )
                    // requireActivity throws IllegalStateException if the fragment is detached,
                    // both here and when the Intent is built above.
                    requireActivity().apply {
                        startActivity(
                            intent
                        )
                    }
                }

                return Unit
            }

            22 -> {
                (p1 as Number).toInt()
                // Each experience field is copied into its own extra, so ExperienceInfoActivity
                // receives the record by key rather than as one object.
                val item = p2 as Experience
                val myGigs =
                    action as MyExperiencesActivity
                val intent = Intent(
                    myGigs,
                    ExperienceInfoActivity::class.java
                )
                // id, jobCategoryId, location, the two dates, inProgress and isMarn are passed as
                // they are, with no conversion or null check.
                intent.putExtra("id", item.id)
                intent.putExtra(
                    "job_category_id",
                    item.jobCategoryId
                )
                intent.putExtra("location", item.location)
                intent.putExtra(
                    "fromDate",
                    item.fromDate
                )
                intent.putExtra(
                    "toDate",
                    item.toDate
                )
                intent.putExtra(
                    "in_progress",
                    item.inProgress
                )
                intent.putExtra(
                    "is_marn",
                    item.isMarn
                )
                // The new screen is started from MyExperiencesActivity itself, which is also the
                // Intent's context.
                myGigs.startActivity(intent)
                return Unit
            }

            else -> {
                // Any function value not matched above lands here, not just one code, so for every
                // unlisted value action must be a JobListFragment and p1 and p2 a number and a
                // Boolean. The steps mirror branch 21: reach the fragment through its presenter's
                // view, then start TaskDetailsActivity with the same two extras.
                val taskId = (p1 as Number).toInt()
                val showAppealTask = p2 as Boolean
                ((action as JobListFragment).getPresenter().view as JobListFragment?)?.apply {
                    val intent = Intent(
                        requireActivity(),
                        TaskDetailsActivity::class.java
                    )
                    intent.putExtra(
                        "TASK_ID",
                        taskId
                    )
                    intent.putExtra(
                        "ShowRejectJobReasons",
                        showAppealTask
                    )
                    requireActivity().apply {
                        startActivity(
                            intent
                        )
                    }
                }

                return Unit
            }
        }
    }
}
