package com.zenvolix.xintai.constants

object Constants {

    object Questionnaire {
        /**
         * Every stored questionnaire (a positive pid) is scored by the server once filled in, so
         * it has a result to show; pid 1 is the cardiovascular one, whose result has its own
         * screen.
         */
        fun isThisQuestionnaireHasResult(pid: Long): Boolean = pid > 0
    }
}
