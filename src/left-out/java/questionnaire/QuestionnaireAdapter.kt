// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved verbatim from src/main/java/questionnaire/QuestionnaireAdapter.kt: viewType 1 of the adapter,
// which R8 merged in from a video player library's settings dialog (media3 PlayerControlView's
// settings list: option titles, descriptions and icons, hidden rows by player capability). It uses
// that library's internal classes (app.playerui.OptionViewHolder, app.playerui.QuestionnaireHost,
// app.player.PlayerCapabilities) with no public counterpart; no app code builds it.
// The app's viewType 0 (the questionnaire's questions) stays.
package questionnaire

import app.playerui.OptionViewHolder
import app.playerui.QuestionnaireHost
import app.player.PlayerCapabilities


    // field
    private val host: QuestionnaireHost?

    // in the first constructor
        this.host = null

    constructor(host: QuestionnaireHost, optionsTitles: Array<String>, optionsIcons: Array<Drawable?>) {
        this.host = host
        this.context = null
        optionsDescriptions = arrayOfNulls(optionsTitles.size)
        answers = null
        selectedIds = null
        this.optionsTitles = optionsTitles
        this.optionsIcons = optionsIcons
        this.viewType = 1
        this.differ = null
    }

    // end of onCreateViewHolder
        val host = host ?: throw NullPointerException("host")
        return OptionViewHolder(
            host,
            LayoutInflater.from(host.context!!).inflate(R.layout.settings_item_option_view, parent, false)
        )

    /**
     * Rows 0 and 1 appear only if the player handle reports the checked capabilities. Without a
     * handle both stay hidden, and every other row always shows.
     */
    fun canShowItem(position: Int): Boolean {
        val host = this.host ?: throw NullPointerException("host")
        val handle = host.playerHandle ?: return false
        when (position) {
            0 -> return (handle as PlayerCapabilities).hasCapability(13)
            1 -> return (handle as PlayerCapabilities).hasCapability(30) && (host.playerHandle as PlayerCapabilities).hasCapability(29)
            else -> return true
        }
    }

    // onBindViewHolder, after the viewType 0 branch
        } else {
            val optionViewHolder = holder as OptionViewHolder
            // Hidden rows get a 0x0 size instead of being removed, so positions still match
            // optionsTitles, optionsDescriptions and optionsIcons.
            optionViewHolder.itemView.layoutParams = if (canShowItem(position)) {
                RecyclerView.LayoutParams(-1, -2)
            } else {
                RecyclerView.LayoutParams(0, 0)
            }
            val optionsTitles = optionsTitles ?: throw NullPointerException("optionsTitles")
            optionViewHolder.title.text = optionsTitles[position]
            // The second constructor fills this array with nulls, so subtitles start hidden.
            val optionsDescriptions = optionsDescriptions ?: throw NullPointerException("optionsDescriptions")
            val description = optionsDescriptions[position]
            val subtitle = optionViewHolder.subtitle
            if (description == null) {
                subtitle.visibility = View.GONE
            } else {
                subtitle.text = description
            }
            val optionsIcons = optionsIcons ?: throw NullPointerException("optionsIcons")
            val icon = optionsIcons[position]
            val iconView = optionViewHolder.icon
            if (icon == null) {
                iconView.visibility = View.GONE
            } else {
                iconView.setImageDrawable(icon)
            }
        }
