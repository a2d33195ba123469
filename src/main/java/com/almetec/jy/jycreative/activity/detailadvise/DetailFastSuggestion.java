package com.almetec.jy.jycreative.activity.detailadvise;

/**
 * 快捷行动（modelType 10）详情。快捷行动按普通改善建议的流程显示和处理，
 * 页面与DetailSuggestionActivity相同，extras同样是adviseId、modelType、currentIndex。
 */
public class DetailFastSuggestion extends DetailSuggestionActivity {

}
