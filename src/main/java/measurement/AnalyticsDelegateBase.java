package measurement;

import measurementapi.MeasurementApi;

/**
 * Base class for delegates of the measurement API.
 */
public abstract class AnalyticsDelegateBase implements MeasurementApi { }
