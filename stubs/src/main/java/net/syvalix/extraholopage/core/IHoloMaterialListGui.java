// Stand-in for Extra Holo Page's IHoloMaterialListGui: the holosphere material list that its filter and sorter panels belong to.
package net.syvalix.extraholopage.core;

public interface IHoloMaterialListGui {
}
