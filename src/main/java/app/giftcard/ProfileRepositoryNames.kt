package app.giftcard

import app.profile.mapper.RankingTasksMapper

/**
 * The profile data source of the profile use case the warnings (kind 4), delete-account OTP (kind
 * 7) and kind 3 constructors take; this presenter reads it as service.
 */
internal val RankingTasksMapper.service
    get() = repository
