/*
 * Robolectric tests of the video interview step against a stub server. A content provider stands
 * in for the device's documents. pickVideo grants the video permission, presses Continue, checks
 * the picker intent and returns the provider's URI, and the shadow resolver serves fixed bytes for
 * that URI. The screen uploads those bytes and the server records the interview. Tests read the
 * upload and the interview status from the server, and read the played video from the VideoView
 * inside the player container.
 */
package io.jalroren.ui.profile.interview

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.openStep
import io.jalroren.storeSession
import io.jalroren.addCompleteAccount
import io.jalroren.setupPicasso
import io.jalroren.dialogTexts
import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.VideoView
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream

/** The video interview step: instructions, a picked video uploaded to the storage, the interview completed. */
@RunWith(RobolectricTestRunner::class)
class InterviewTest : StubServerTest() {
    private lateinit var account: StubServer.Account

    /** The device's documents, as far as a picked video goes: its name and type. */
    class VideosProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("me.mp4", VIDEO.size)) }
        override fun getType(uri: Uri) = type
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * 4096 bytes, the length the upload's byte count is compared with.
             */
            val VIDEO = ByteArray(4096) { (it % 251).toByte() }
            /**
             * Shared by every instance and kept across tests, so setUp puts it back to video/mp4.
             */
            var type = "video/mp4"
        }
    }

    /**
     * Its authority is the one VideosProvider is registered under in setUp, so queries and type
     * lookups on it reach that provider.
     */
    private val picked = Uri.parse("content://io.jalroren.test.videos/document/7")

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        server.storeSession(account)
        setupPicasso()
        Robolectric.setupContentProvider(VideosProvider::class.java, "io.jalroren.test.videos")
        VideosProvider.type = "video/mp4"
    }

    /** The interview step opens the screen as the steps screen does (ActionLambda 10). */
    private fun open() = openStep(InterviewActivity::class.java, "VIDEO_INTERVIEW")

    /**
     * The screen's videoView holds the player as its first child; the URI given to that VideoView
     * is what the tests compare with the interview's videoUrl.
     */
    private fun playing(activity: InterviewActivity) =
        shadowOf(activity.binding.videoView.getChildAt(0) as VideoView).videoURIString

    /** Continue asks for the video permission, then the user picks the video in the documents. */
    private fun pickVideo(activity: InterviewActivity) {
        // Granting first lets Continue go on to the picker; idling the looper runs what the click
        // posted.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        activity.binding.continueButton.performClick()
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("video/*", pick.intent.type)
        // The resolver serves VIDEO when the screen opens the picked URI, so the upload has real
        // bytes to send.
        shadowOf(context.contentResolver).registerInputStream(picked, ByteArrayInputStream(VideosProvider.VIDEO))
        // The pick is answered as RESULT_OK with the picked URI as data, the way a document picker
        // hands back a choice.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPickedVideoIsUploadedAndCompletesTheInterview() {
        val activity = open()
        waitFor { activity.binding.instructionsTextView.text.isNotEmpty() }
        assertEquals(activity.intent.getStringExtra("sub_title"), activity.binding.subtitle.text.toString())
        assertEquals(View.VISIBLE, activity.binding.instructionsScrollView.visibility)
        assertTrue(activity.binding.instructionsTextView.text.toString().startsWith("Introduce yourself in one minute.\n"))
        pickVideo(activity)
        waitFor { activity.binding.layout.visibility == View.VISIBLE }
        val interview = server.interviews.interviewOf(account)
        assertEquals("SUBMITTED", interview.status)
        // The upload's name comes from the provider's DISPLAY_NAME and its byte count from VIDEO,
        // and its storage key keeps the ".mp4" extension.
        val upload = server.interviews.uploads.values.single()
        assertEquals("me.mp4", upload.fileName)
        assertEquals(VideosProvider.VIDEO.size, upload.bytes)
        assertTrue(upload.key.endsWith(".mp4"))
        // the screen shows the submitted interview and plays it from the storage
        assertEquals("Under review", activity.binding.titleView.text.toString())
        assertEquals(activity.getString(R.string.meeting_confirm), activity.binding.continueButton.text.toString())
        assertEquals(interview.videoUrl, playing(activity))
    }

    @Test
    fun aRecordedInterviewIsShownWithoutTheInstructions() {
        val activity = open()
        waitFor { activity.binding.instructionsTextView.text.isNotEmpty() }
        pickVideo(activity)
        waitFor { activity.binding.layout.visibility == View.VISIBLE }
        // the next visit shows the video at once
        val again = open()
        waitFor { again.binding.layout.visibility == View.VISIBLE }
        assertEquals(View.GONE, again.binding.scrollView.visibility)
        assertEquals("", again.binding.instructionsTextView.text.toString())
        assertEquals(server.interviews.interviewOf(account).videoUrl, playing(again))
    }

    @Test
    fun aFileThatIsNoVideoIsNotUploaded() {
        val activity = open()
        waitFor { activity.binding.instructionsTextView.text.isNotEmpty() }
        // a picked document that is not a video: the server refuses the upload
        VideosProvider.type = "application/pdf"
        pickVideo(activity)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().contains("A video file is required."))
        // Nothing is stored and the interview stays NOT_RECORDED.
        assertTrue(server.interviews.uploads.isEmpty())
        assertEquals("NOT_RECORDED", server.interviews.interviewOf(account).status)
    }
}
