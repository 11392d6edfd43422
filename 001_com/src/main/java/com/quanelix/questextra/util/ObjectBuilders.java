/*
 * Static entry points that hand out quest, quest link, chapter, chapter group and reward table
 * builders by passing the given string ids to each builder's create method.
 */
package com.quanelix.questextra.util;

import com.quanelix.questextra.builder.ChapterBuilder;
import com.quanelix.questextra.builder.ChapterGroupBuilder;
import com.quanelix.questextra.builder.QuestBuilder;
import com.quanelix.questextra.builder.QuestLinkBuilder;
import com.quanelix.questextra.builder.RewardTableBuilder;

public class ObjectBuilders {

    public static QuestLinkBuilder questLink(String linkId, String chapterId) {
        return QuestLinkBuilder.create(linkId, chapterId);
    }

    public static QuestBuilder quest(String id, String chapterId) {
        // chapterId is passed to QuestBuilder.create before id, the reverse of this method's
        // parameter order.
        return QuestBuilder.create(chapterId, id);
    }

    public static ChapterBuilder chapter(String id, String groupId) {
        return ChapterBuilder.create(id, groupId);
    }

    public static ChapterGroupBuilder chapterGroup(String id) {
        return ChapterGroupBuilder.create(id);
    }

    public static RewardTableBuilder rewardTable(String id) {
        return RewardTableBuilder.create(id);
    }
}
