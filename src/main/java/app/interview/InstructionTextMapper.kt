package app.interview

import app.hiring.model.VideoInterviewInstructions

/**
 * Maps a VideoInterviewInstructions entry to its display text.
 */
object InstructionTextMapper : (VideoInterviewInstructions) -> String {
    /**
     * Used as joinToString's transform, so each instruction contributes only its value.
     */
    override fun invoke(instruction: VideoInterviewInstructions): String {
        return instruction.value
    }
}
