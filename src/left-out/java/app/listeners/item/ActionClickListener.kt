// Library-internal branches moved out of app/listeners/item/ActionClickListener.kt (the R8-merged
// View.OnClickListener `ActionClickListener(viewHolder, adapter, model, viewType)`), kept verbatim and not
// compiled. Types 4 and 5 are Intercom SDK internals: the video block's click (io.intercom.android.sdk.
// blocks.VideoFile) and the survey date-picker question's click (DatePickerQuestionKt over Material's
// obfuscated time picker `com.google.android.material.timepicker.j`). Why left out: they call
// non-public Intercom members and an obfuscated Material class; the app builds only types 0-3, 6 and
// the else branch.

import io.intercom.android.sdk.blocks.VideoFile
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.DatePickerQuestionKt

// ActionClickListener.onClick, when (viewType):
            // Types 4 and 5 only forward their arguments and the clicked view.
            4 -> VideoFile.a(viewHolder as ImageView, adapter as WebView, model as String, it)
            5 -> {
                @Suppress("UNCHECKED_CAST")
                DatePickerQuestionKt.b(
                    viewHolder as com.google.android.material.timepicker.j,
                    adapter as Answer,
                    model as (Answer) -> Unit,
                    it
                )
            }
