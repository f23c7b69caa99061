/*
 * Checks HotSearchCache.getHotSearchWord: when the static list is empty, or holds only a word with
 * assign 0, it returns the default "搜索" with assign 1. When two words have assign 1, the one added
 * later, "咖啡", is returned.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class HotSearchCacheTest {

    private static Goods_Search_Hot_New word(String name, int assign) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName(name);
        word.setAssign(assign);
        return word;
    }

    @Test
    public void hotWordIsTheLastAssignedElseTheDefault() {
        // Replaces the shared static list so that earlier contents cannot affect the result.
        HotSearchCache.hotSearchList = new ArrayList<>();
        assertEquals("搜索", HotSearchCache.getHotSearchWord().getName());
        assertEquals(1, HotSearchCache.getHotSearchWord().getAssign());
        HotSearchCache.hotSearchList.add(word("连衣裙", 0));
        assertEquals("搜索", HotSearchCache.getHotSearchWord().getName());
        HotSearchCache.hotSearchList.add(word("卫衣", 1));
        HotSearchCache.hotSearchList.add(word("坚果", 2));
        HotSearchCache.hotSearchList.add(word("咖啡", 1));
        assertEquals("咖啡", HotSearchCache.getHotSearchWord().getName());
    }
}
