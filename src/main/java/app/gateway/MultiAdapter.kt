package app.gateway

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBinding

import models.Task
import models.Transaction

import io.jalroren.data.features.tasks.model.response.TaskEntity

import mapping.EmployeeMapper
import mappers.TransactionMapper

import app.model2.TaskView as TaskItemView

import app.mapping2.TaskViewMapper as EmployeeViewMapper
import viewmappers.TransactionViewMapper


class MultiAdapter : ViewBinding {
	var primary: Any? = null
	var secondary: Any? = null
	// Identifies which role this instance was constructed for
	val kind: Int

	/**
	 * Leaves both fields null, so any method that casts them fails until they are assigned.
	 */
	constructor() {
		kind = 7
	}

	constructor(kind: Int, primary: Any?, secondary: Any?) {
		this.kind = kind
		this.primary = primary
		this.secondary = secondary
	}

	/**
	 * Takes the same values as the three-argument constructor, with secondary given before
	 * primary.
	 */
	constructor(kind: Int, secondary: Any?, primary: Any?, flag: Boolean) {
		this.kind = kind
		this.secondary = secondary
		this.primary = primary
	}

	/**
	 * Each kind takes the same branch, so the root is always primary cast to ConstraintLayout.
	 */
	override fun getRoot(): View {
		return when (kind) {
			4 -> primary as ConstraintLayout
			else -> primary as ConstraintLayout
		}
	}

	/**
	 * Fields are copied as they are, and the employee and transaction are mapped only when
	 * present.
	 */
	fun toDomain(entity: TaskEntity): Task {
		return Task(
			entity.id,
			entity.title,
			entity.hourlyRate,
			entity.businessName,
			entity.businessBranchName,
			entity.childJobsCount,
			entity.city,
			entity.area,
			entity.businessImage,
			entity.durationInMinutes,
			entity.totalCost,
			entity.startDatetime,
			entity.endDatetime,
			entity.assignedEmployee?.let { employeeEntity ->
				(primary as EmployeeMapper).toDomain(employeeEntity)
			},
			entity.transaction?.let { transactionEntity ->
				secondary as TransactionMapper
				// The transaction is built straight from its amount, notes and type.
				Transaction(transactionEntity.amount, transactionEntity.notes, transactionEntity.type)
			},
			entity.jobPayedBy,
			entity.byApplication
		)
	}

	/** The widgets' name for [toView]. */
	fun toJob(domain: Task): TaskItemView = toView(domain)

	/**
	 * Null fields become defaults, so a null hourlyRate gives 0.0f and a null title gives "".
	 */
	fun toView(domain: Task): TaskItemView {
		return TaskItemView(
			domain.id,
			domain.title ?: "",
			domain.hourlyRate?.toFloat() ?: 0.0f,
			domain.businessName ?: "",
			domain.businessBranchName ?: "",
			domain.childJobsCount?.toInt() ?: 0,
			domain.city ?: "",
			domain.area ?: "",
			domain.businessImage ?: "",
			domain.durationInMinutes?.toFloat() ?: 0.0f,
			domain.totalCost?.toFloat() ?: 0.0f,
			domain.startDatetime ?: "",
			domain.endDatetime ?: "",
			domain.assignedEmployee?.let { assignedEmployeeDomain ->
				(primary as EmployeeViewMapper).toAssignedEmployeeView(assignedEmployeeDomain)
			},
			(secondary as TransactionViewMapper).toView(domain.transaction),
			domain.jobPayedBy,
			domain.byApplication
		)
	}
}
