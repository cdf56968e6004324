package questionnaire

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of QuestionnaireFragment: injects it from its fragment component. */
abstract class BaseFragment : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectQuestionnaireFragment(this as QuestionnaireFragment)
}
