// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved verbatim from src/main/java/app/melvitia/JobRadioAdapter.kt: item type 1 of the adapter,
// which R8 merged in from a video player library's settings dialog (ExoPlayer/media3 UI: the
// playback-speed list with labels, values and a check mark, its host and the row click handler).
// It uses that library's internal classes (app.review.QuestionnaireHost, app.review.ReviewItemHolder,
// app.listeners.MelviTiaClickListenerHolder) with no public counterpart; no app code builds it.
// The app's type 0 (the absence reasons radio list) stays.
package app.melvitia

import app.listeners.MelviTiaClickListenerHolder
import app.review.QuestionnaireHost
import app.review.ReviewItemHolder

    var host: QuestionnaireHost? = null
        private set
    var labels: Array<String>? = null
        private set
    var values: FloatArray? = null
        private set


    /**
     * items and asyncDiffer are never initialised in this mode, and reading them throws
     * UninitializedPropertyAccessException.
     */
    constructor(textHost: QuestionnaireHost, labels: Array<String>, values: FloatArray) : super() {
        itemTypes = 1
        host = textHost
        this.labels = labels
        this.values = values
    }


            else -> labels!!.size

            else -> {
                val holder = viewHolder as ReviewItemHolder
                val labels = this.labels!!
                if (position < labels.size) {
                    holder.textView.text = labels[position]
                }
                if (position == selectedPosition) {
                    holder.itemView.isSelected = true
                    holder.checkView.visibility = View.VISIBLE
                } else {
                    holder.itemView.isSelected = false
                    // INVISIBLE keeps the check's space, so label text does not shift between
                    // rows.
                    holder.checkView.visibility = View.INVISIBLE
                }
                // The position is captured at bind time.
                holder.itemView.setOnClickListener(MelviTiaClickListenerHolder(this, position, 1))
                return
            }

            else -> {
                // Inflation uses the host's context rather than the parent's.
                val view = LayoutInflater.from(host!!.context).inflate(R.layout.cell_drop_item, group, false)
                ReviewItemHolder(view)
            }
