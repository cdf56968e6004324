/*
 * Callbacks for an incoming intent, the start of a job, and a stop decision keyed by an int.
 */
package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallbacks
{
    void handleIntent(final Intent p0);
    
    void handleJobStart(final JobParameters p0);
    
    boolean shouldStop(final int p0);
}
