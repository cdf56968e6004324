// Left out of app/profile5/ProfileLoadCallback.kt (mode 0): a field-by-field build of ProfileView
// that reads fields Profile does not have (reviews, phoneNumber, firstName, bio, iban, walletBalance,
// ...) and passes 56 arguments in an order ProfileView (app/model/ProfileView.kt) does not declare,
// so it cannot compile against the app's own models. The callback now gets the view model from the
// presenter's mapper (app.profile5.ProfileViewMapper), which copies Profile's fields by name.
// Kept here as it was.
/*
                    // A null review list stays null rather than becoming empty. A null rate stays
                    // null after the Float conversion.
                    val reviews = professionalView.reviews?.map { review ->
                        EmployeeReviewView(
                            review.id,
                            review.taskId,
                            review.taskTitle,
                            review.comment,
                            review.clientName,
                            review.branchId,
                            review.branchName,
                            review.communicationRate,
                            review.qualityRate,
                            review.reviewDate,
                            review.rate?.toFloat(),
                            review.isAnonymous
                        )
                    }
                    // Null favorite jobs stay null. Each job goes through the presenter's mapper.
                    val favoriteJobs = professionalView.favoriteJobs?.map { job ->
                        mapper.favoriteJobMapper.toView(job)
                    }
                    val university = professionalView.university
                    // A missing university or university id maps to -1
                    val universityView = UniversityView(university?.id ?: -1, university?.name)
                    // Null achievements stay null, as with reviews and favorite jobs.
                    val achievements = professionalView.achievements?.map { achievement ->
                        AchievementView(
                            achievement.title,
                            achievement.progress,
                            achievement.isAchieved,
                            achievement.icon,
                            achievement.description
                        )
                    }
                    // Missing scalar fields default to "" for text, 0 for counts, 0f for amounts
                    // and false for flags. The lists and the fields from major onward are passed
                    // on as nullable, without defaults.
                    val profileModel = ProfileView(
                        professionalView.id.orEmpty(),
                        professionalView.email.orEmpty(),
                        professionalView.averageRate?.toFloat() ?: 0f,
                        professionalView.phoneNumber.orEmpty(),
                        professionalView.firstName.orEmpty(),
                        professionalView.lastName.orEmpty(),
                        professionalView.gender.orEmpty(),
                        professionalView.birthDate.orEmpty(),
                        professionalView.nationality.orEmpty(),
                        professionalView.city.orEmpty(),
                        reviews,
                        favoriteJobs,
                        professionalView.fullName.orEmpty(),
                        professionalView.bio.orEmpty(),
                        professionalView.age ?: 0,
                        professionalView.isVerified ?: false,
                        professionalView.isAvailable ?: false,
                        professionalView.nationalId.orEmpty(),
                        professionalView.iban.orEmpty(),
                        professionalView.levelNumber ?: 0,
                        professionalView.levelName.orEmpty(),
                        professionalView.levelIcon.orEmpty(),
                        professionalView.position.orEmpty(),
                        professionalView.positionIcon.orEmpty(),
                        professionalView.nextPosition.orEmpty(),
                        professionalView.nextPositionPercentage ?: 0f,
                        professionalView.nextPositionIcon.orEmpty(),
                        professionalView.completedTasksCount ?: 0,
                        professionalView.pendingTasksCount ?: 0,
                        professionalView.totalChargeableJobs ?: 0,
                        professionalView.totalGotMoney?.toFloat() ?: 0f,
                        professionalView.currentMonthRevenue?.toFloat() ?: 0f,
                        professionalView.totalPoints?.toFloat() ?: 0f,
                        professionalView.walletBalance?.toFloat() ?: 0f,
                        universityView,
                        professionalView.graduationYear ?: 0,
                        professionalView.userImage.orEmpty(),
                        professionalView.coverImage.orEmpty(),
                        professionalView.experienceYears ?: 0,
                        achievements,
                        professionalView.major,
                        professionalView.degree,
                        professionalView.referralCode,
                        professionalView.referralCount,
                        professionalView.shareLink,
                        professionalView.joinDate,
                        professionalView.myRank,
                        professionalView.isBlocked,
                        professionalView.hasWarnings,
                        professionalView.blockReason,
                        professionalView.warningReason,
                        professionalView.experienceCertificateUrl,
                        professionalView.experienceCertificateDisplayText,
                        professionalView.profileCompletionPercentage,
                        professionalView.profileCompletionStatus
                    )
*/
