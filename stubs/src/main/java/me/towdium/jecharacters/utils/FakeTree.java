// Stand-in for JECharacters' FakeTree: JECharacters' pinyin matching is out of scope, it keeps the plain containment search it extends.
package me.towdium.jecharacters.utils;

import mezz.jei.core.search.suffixtree.GeneralizedSuffixTree;

public class FakeTree<T> extends GeneralizedSuffixTree<T> {
}
