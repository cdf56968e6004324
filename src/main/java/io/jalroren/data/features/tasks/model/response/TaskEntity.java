/*
 * Holds a shorter form of a task from a JSON response. Every key it binds also appears in
 * TaskDetailsEntity with the same Java type. Business id, distance, rating, the actual duration
 * and cost, supervisor data and the image, review and time lists are left out. Gson fills the
 * fields by their @SerializedName keys, the constructor sets each once and the getters return them
 * unchanged. Nothing in this class converts to or from TaskDetailsEntity.
 */
package io.jalroren.data.features.tasks.model.response;

import com.google.gson.annotations.SerializedName;

import io.jalroren.data.features.tasks.model.AssignedEmployeeEntity;
import io.jalroren.data.features.tasks.model.TransactionEntity;

public final class TaskEntity {
    /**
     * This is the only primitive field. All the others are boxed or references, so they may be
     * null when the JSON omits them.
     */
    @SerializedName("id")
    private final int id;
    @SerializedName("job_title_name")
    private final String title;
    @SerializedName("hourly_rate")
    private final Float hourlyRate;
    @SerializedName("business_name")
    private final String businessName;
    @SerializedName("business_branch_name")
    private final String businessBranchName;
    @SerializedName("child_jobs_count")
    private final Integer childJobsCount;
    @SerializedName("city")
    private final String city;
    @SerializedName("area")
    private final String area;
    @SerializedName("business_image")
    private final String businessImage;
    @SerializedName("duration_in_minutes")
    private final Float durationInMinutes;
    @SerializedName("total_cost")
    private final Float totalCost;
    @SerializedName("start_datetime")
    private final String startDatetime;
    @SerializedName("end_datetime")
    private final String endDatetime;
    @SerializedName("assigned_employee")
    private final AssignedEmployeeEntity assignedEmployee;
    @SerializedName("transaction")
    private final TransactionEntity transaction;
    /**
     * Bound to the paid_by key. The annotation, not the field name, must match the JSON.
     */
    @SerializedName("paid_by")
    private final String jobPayedBy;
    @SerializedName("by_application")
    private final Boolean byApplication;

    /**
     * Stores every argument as given, with no checks or copies. Neighbouring parameters of the
     * same type, such as city and area or startDatetime and endDatetime, can be swapped without a
     * compile error.
     */
    public TaskEntity(int id, String title, Float hourlyRate, String businessName,
                      String businessBranchName, Integer childJobsCount, String city, String area,
                      String businessImage, Float durationInMinutes, Float totalCost,
                      String startDatetime, String endDatetime,
                      AssignedEmployeeEntity assignedEmployee, TransactionEntity transaction,
                      String jobPayedBy, Boolean byApplication) {
        this.id = id;
        this.title = title;
        this.hourlyRate = hourlyRate;
        this.businessName = businessName;
        this.businessBranchName = businessBranchName;
        this.childJobsCount = childJobsCount;
        this.city = city;
        this.area = area;
        this.businessImage = businessImage;
        this.durationInMinutes = durationInMinutes;
        this.totalCost = totalCost;
        this.startDatetime = startDatetime;
        this.endDatetime = endDatetime;
        this.assignedEmployee = assignedEmployee;
        this.transaction = transaction;
        this.jobPayedBy = jobPayedBy;
        this.byApplication = byApplication;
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

    public final String getBusinessImage() {
        return this.businessImage;
    }

    public final String getBusinessName() {
        return this.businessName;
    }

    /**
     * A Boolean wrapper that is null when by_application is missing. Unboxing that null to boolean
     * throws NullPointerException.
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

    /**
     * Duration and cost are Float, so they carry single-precision rounding and may be null.
     */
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

    public final String getJobPayedBy() {
        return this.jobPayedBy;
    }

    public final String getStartDatetime() {
        return this.startDatetime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Float getTotalCost() {
        return this.totalCost;
    }

    /**
     * Returns the nested transaction as stored, which may be null, so check it before reading its
     * contents.
     */
    public final TransactionEntity getTransaction() {
        return this.transaction;
    }
}
