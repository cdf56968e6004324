package app.profile6

import app.profile.mapper.RankingTasksMapper
import app.profile7.ProfileImageRequestFactory

/** The profile data source the bank info presenter's mapper holds (ActionClickListener reads it as dataSource). */
internal val RankingTasksMapper.dataSource: ProfileImageRequestFactory
    get() = repository
