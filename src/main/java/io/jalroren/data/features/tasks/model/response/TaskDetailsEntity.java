/*
 * Holds one task's full details as read from a JSON response. Gson binds each field through its
 * @SerializedName key, the constructor sets it once and a getter returns it, with no logic or
 * checks in between. Nested objects and lists, such as the assigned employee, multi-task times,
 * images, reviews and transaction, keep their own entity types. Every field except id is a boxed
 * or reference type, so a value the JSON omits or sends as null can be held as null, and callers
 * must check before unboxing.
 */
package io.jalroren.data.features.tasks.model.response;

import com.google.gson.annotations.SerializedName;

import io.jalroren.data.features.tasks.model.AssignedEmployeeEntity;
import io.jalroren.data.features.tasks.model.BusinessImageEntity;
import io.jalroren.data.features.tasks.model.BusinessReviewEntity;
import io.jalroren.data.features.tasks.model.MultiTaskTimeEntity;
import io.jalroren.data.features.tasks.model.TransactionEntity;

import java.util.List;

public final class TaskDetailsEntity {
    /**
     * id is the only primitive field, so it can never hold null and getId needs no null check.
     */
    @SerializedName("id")
    private final int id;
    @SerializedName("job_title_name")
    private final String title;
    /**
     * The rate, costs, durations, distance and rating are Float, so they carry single-precision
     * rounding: 12.1 is stored as the nearest float, not exactly.
     */
    @SerializedName("hourly_rate")
    private final Float hourlyRate;
    @SerializedName("business_name")
    private final String businessName;
    @SerializedName("business_branch_name")
    private final String businessBranchName;
    @SerializedName("business_id")
    private final Integer businessId;
    @SerializedName("child_jobs_count")
    private final Integer childJobsCount;
    @SerializedName("city")
    private final String city;
    @SerializedName("area")
    private final String area;
    @SerializedName("distance")
    private final Float distance;
    @SerializedName("rating")
    private final Float rating;
    @SerializedName("business_image")
    private final String businessImage;
    /**
     * Planned and actual durations and costs come from separate keys, and nothing here derives one
     * from the other, so an actual value can be null while the planned one is set.
     */
    @SerializedName("duration_in_minutes")
    private final Float durationInMinutes;
    @SerializedName("actual_duration_in_minutes")
    private final Float actualDurationInMinutes;
    @SerializedName("total_cost")
    private final Float totalCost;
    @SerializedName("actual_total_cost")
    private final Float actualTotalCost;
    /**
     * Start and end times stay as raw strings, and this class does no parsing or format check on
     * them.
     */
    @SerializedName("start_datetime")
    private final String startDatetime;
    @SerializedName("end_datetime")
    private final String endDatetime;
    @SerializedName("accept_job_method")
    private final String acceptJobMethod;
    @SerializedName("assigned_employee")
    private final AssignedEmployeeEntity assignedEmployee;
    @SerializedName("supervisor_name")
    private final String supervisorName;
    @SerializedName("supervisor_mobile")
    private final String supervisorMobile;
    /**
     * Lists can be null as well as empty, because Gson leaves a field unset for a missing key and
     * nothing here substitutes an empty list.
     */
    @SerializedName("multi_task_times")
    private final List<MultiTaskTimeEntity> multiTaskTimes;
    /**
     * Bound to min_accepted_child_jobs whatever the field is called. Renaming the field is
     * harmless while the annotation stays, but changing the annotation breaks the mapping.
     */
    @SerializedName("min_accepted_child_jobs")
    private final Integer minAcceptDays;
    @SerializedName("business_images")
    private final List<BusinessImageEntity> businessImages;
    @SerializedName("description")
    private final String description;
    /**
     * The employee_reviews key feeds businessReview, because the JSON key, not the Java name,
     * decides what Gson reads.
     */
    @SerializedName("employee_reviews")
    private final List<BusinessReviewEntity> businessReview;
    @SerializedName("instructions")
    private final String instructions;
    @SerializedName("transaction")
    private final TransactionEntity transaction;
    /**
     * Kept as the bare number array from the JSON with no check on size or element order, so
     * readers must guard against null or a short list.
     */
    @SerializedName("job_location_point")
    private final List<Double> jobLocationPoint;
    /**
     * Read from a key whose name gives minutes, and held as a plain Integer with no unit
     * conversion.
     */
    @SerializedName("start_job_tolerance_time_in_minutes")
    private final Integer startJobToleranceTime;
    @SerializedName("paid_by")
    private final String jobPayedBy;
    @SerializedName("by_application")
    private final Boolean byApplication;

    /**
     * Assigns each argument to its field with no validation or copying, so lists are shared with
     * the caller. Many neighbouring parameters share a type, such as city and area or totalCost
     * and actualTotalCost, so swapping two still compiles and stores values in the wrong fields.
     */
    public TaskDetailsEntity(int id, String title, Float hourlyRate, String businessName,
                             String businessBranchName, Integer businessId, Integer childJobsCount,
                             String city, String area, Float distance, Float rating, String businessImage,
                             Float durationInMinutes, Float actualDurationInMinutes,
                             Float totalCost, Float actualTotalCost, String startDatetime,
                             String endDatetime, String acceptJobMethod,
                             AssignedEmployeeEntity assignedEmployee,
                             String supervisorName, String supervisorMobile,
                             List<MultiTaskTimeEntity> multiTaskTimes, Integer minAcceptDays,
                             List<BusinessImageEntity> businessImages, String description,
                             List<BusinessReviewEntity> businessReview, String instructions,
                             TransactionEntity transaction, List<Double> jobLocationPoint,
                             Integer startJobToleranceTime, String jobPayedBy, Boolean byApplication) {
        this.id = id;
        this.title = title;
        this.hourlyRate = hourlyRate;
        this.businessName = businessName;
        this.businessBranchName = businessBranchName;
        this.businessId = businessId;
        this.childJobsCount = childJobsCount;
        this.city = city;
        this.area = area;
        this.distance = distance;
        this.rating = rating;
        this.businessImage = businessImage;
        this.durationInMinutes = durationInMinutes;
        this.actualDurationInMinutes = actualDurationInMinutes;
        this.totalCost = totalCost;
        this.actualTotalCost = actualTotalCost;
        this.startDatetime = startDatetime;
        this.endDatetime = endDatetime;
        this.acceptJobMethod = acceptJobMethod;
        this.assignedEmployee = assignedEmployee;
        this.supervisorName = supervisorName;
        this.supervisorMobile = supervisorMobile;
        this.multiTaskTimes = multiTaskTimes;
        this.minAcceptDays = minAcceptDays;
        this.businessImages = businessImages;
        this.description = description;
        this.businessReview = businessReview;
        this.instructions = instructions;
        this.transaction = transaction;
        this.jobLocationPoint = jobLocationPoint;
        this.startJobToleranceTime = startJobToleranceTime;
        this.jobPayedBy = jobPayedBy;
        this.byApplication = byApplication;
    }

    public final String getAcceptJobMethod() {
        return this.acceptJobMethod;
    }

    public final Float getActualDurationInMinutes() {
        return this.actualDurationInMinutes;
    }

    public final Float getActualTotalCost() {
        return this.actualTotalCost;
    }

    public final String getArea() {
        return this.area;
    }

    public final AssignedEmployeeEntity getAssignedEmployee() {
        return this.assignedEmployee;
    }

    public final String getBusinessBranchName() {
        return this.businessBranchName;
    }

    public final Integer getBusinessId() {
        return this.businessId;
    }

    public final String getBusinessImage() {
        return this.businessImage;
    }

    /**
     * Returns the stored list itself, not a copy. final fixes only the reference, so changes made
     * through a mutable list are seen by every holder of this object.
     */
    public final List<BusinessImageEntity> getBusinessImages() {
        return this.businessImages;
    }

    public final String getBusinessName() {
        return this.businessName;
    }

    public final List<BusinessReviewEntity> getBusinessReview() {
        return this.businessReview;
    }

    /**
     * A Boolean has three states, and it is null when by_application is absent. Unboxing that null
     * to boolean throws NullPointerException.
     */
    public final Boolean getByApplication() {
        return this.byApplication;
    }

    public final Integer getChildJobsCount() {
        return this.childJobsCount;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Float getDistance() {
        return this.distance;
    }

    public final Float getDurationInMinutes() {
        return this.durationInMinutes;
    }

    public final String getEndDatetime() {
        return this.endDatetime;
    }

    public final Float getHourlyRate() {
        return this.hourlyRate;
    }

    public final int getId() {
        return this.id;
    }

    public final String getInstructions() {
        return this.instructions;
    }

    public final List<Double> getJobLocationPoint() {
        return this.jobLocationPoint;
    }

    public final String getJobPayedBy() {
        return this.jobPayedBy;
    }

    public final Integer getMinAcceptDays() {
        return this.minAcceptDays;
    }

    /**
     * Same sharing as the other list getters: the caller gets the field's list reference, which
     * may be null.
     */
    public final List<MultiTaskTimeEntity> getMultiTaskTimes() {
        return this.multiTaskTimes;
    }

    public final Float getRating() {
        return this.rating;
    }

    public final String getStartDatetime() {
        return this.startDatetime;
    }

    public final Integer getStartJobToleranceTime() {
        return this.startJobToleranceTime;
    }

    public final String getSupervisorMobile() {
        return this.supervisorMobile;
    }

    public final String getSupervisorName() {
        return this.supervisorName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Float getTotalCost() {
        return this.totalCost;
    }

    /**
     * May return null when the response has no transaction object, since nothing here supplies a
     * default.
     */
    public final TransactionEntity getTransaction() {
        return this.transaction;
    }
}
