/*
 * Maps the resource server's camera beans from static resources "2", "3" and "41" into the beans
 * the camera and editor use. The two object converters copy fields one by one, turning int flags
 * into booleans and a nullable boxed id into a string or 0. Each id lookup calls
 * RingResourcesManager.getStaticResource again, scans every tab and every source in list order,
 * and hands the first match to a converter; templates are instead stamped with their tab and file
 * name and returned. Nothing is cached here.
 */
package cn.syvefen.lib.sensetime.bean;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.mediaedit.entity.RemoteTemplateType;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.views.template.RemoteTemplateResources;

/**
 * Turns the resource server's camera resources into the beans the camera and the editor use:
 * stickers (static resource "2"), filters ("3") and edit templates ("41"). The lookups by id
 * answer null when the resource is not loaded or holds no such id.
 */
public final class ParamsConverter {
    /**
     * Keys of the static resources passed to getStaticResource; package-private so only this
     * package sees them.
     */
    static final String STICKER_RESOURCE = "2";
    static final String FILTER_RESOURCE = "3";
    static final String TEMPLATE_RESOURCE = "41";

    /**
     * Static members only, so no instance is ever made.
     */
    private ParamsConverter() {
    }

    public static StickerType toStickerType(RemoteStickerType remote) {
        StickerType stickerType = new StickerType();
        // Unlike the other converters, a null remote gives an empty StickerType rather than null.
        if (remote == null) return stickerType;
        // The base body's id wins; the int type is used only when that id is null.
        stickerType.type = remote.getId() == null ? remote.type : remote.getId();
        stickerType.desc = remote.getName();
        stickerType.picture = remote.picture;
        stickerType.tabType = remote.tabType;
        return stickerType;
    }

    public static StickerParams toStickerParams(RemoteStickerParams remote) {
        // Null in, null out.
        if (remote == null) return null;
        StickerParams p = new StickerParams();
        // A remote id of 105 becomes "105"; a null id stays null, and such a sticker can never be
        // found by the id lookup below, which skips null ids.
        p.id = remote.getId() == null ? null : String.valueOf(remote.getId());
        p.nameEN = remote.nameEN;
        p.imageUrl = remote.imageUrl;
        p.musicUrl = remote.musicUrl;
        // The base body's sourceUrl, the sticker package, lands in soulResourceUrl.
        p.soulResourceUrl = remote.getSourceUrl();
        p.quickIconUrl = remote.quickIconUrl;
        p.relatedTag = remote.relatedTag;
        p.prompt = remote.prompt;
        p.promptCamera = remote.promptCamera;
        p.promptImgCamera = remote.promptImgCamera;
        p.promptImgRule = remote.promptImgRule;
        p.promptTitleSquare = remote.promptTitleSquare;
        p.ruleTitle = remote.ruleTitle;
        p.ruleDescribe = remote.ruleDescribe;
        p.type = remote.type;
        p.cameraRestrict = remote.cameraRestrict;
        p.showUpdate = remote.showUpdate;
        p.bizType = remote.bizType;
        p.subTypeId = remote.subTypeId;
        // Only an int of exactly 1 becomes true; 0, 2 or -1 all give false.
        p.isSoul = remote.isSoul == 1;
        p.enableBeauty = remote.enableBeauty == 1;
        p.enableQuickApply = remote.enableQuickApply == 1;
        p.enableAutoRotation = remote.enableAutoRotation == 1;
        // Plain reference assignment, so the returned bean and the remote bean hold the same list
        // and beauty objects.
        p.typeList = remote.typeList;
        p.sceneList = remote.sceneList;
        p.pictureRestrictList = remote.pictureRestrictList;
        p.mainResourceUrlList = remote.mainResourceUrlList;
        p.afterResourceUrlList = remote.afterResourceUrlList;
        p.beautyResourceUrlList = remote.beautyResourceUrlList;
        p.beauty = remote.beauty;
        return p;
    }

    /** The sticker with this id in static resource "2". */
    public static StickerParams toStickerParams(String id) {
        RemoteStickerResources resources = RingResourcesManager.getStaticResource(STICKER_RESOURCE, RemoteStickerResources.class);
        // A missing resource, missing tabs or an empty id answer null before any scan.
        if (resources == null || resources.subTypes == null || TextUtils.isEmpty(id)) return null;
        for (RemoteStickerType type : resources.subTypes) {
            if (type == null || type.sources == null) continue;
            for (RemoteStickerParams source : type.sources) {
                // Ids are compared as text: "105" matches 105, while "0105" does not. If an id
                // repeats across tabs, the earliest tab wins.
                if (source != null && source.getId() != null && id.equals(String.valueOf(source.getId()))) {
                    return toStickerParams(source);
                }
            }
        }
        return null;
    }

    public static FilterParams toFilterParams(RemoteFilterParams remote) {
        if (remote == null) return null;
        FilterParams f = new FilterParams();
        // A null id becomes 0, the value built-in filters use.
        f.id = remote.getId() == null ? 0 : remote.getId();
        f.nameCN = remote.getName();
        f.nameEN = remote.nameEN;
        f.nameENUI = remote.nameENUI;
        f.filterImageUrl = remote.filterImageUrl;
        // A null url takes the else branch, so both URL fields stay null.
        String url = remote.getSourceUrl();
        // A package (".zip") is unpacked and applied as a folder filter; anything else is a lookup table.
        if (url != null && url.endsWith("zip")) {
            f.filterResourceUrl = url;
        } else {
            f.filterLutUrl = url;
        }
        f.dynamic = remote.dynamic;
        f.lowEndVisibility = remote.lowEndVisibility;
        // New remote filters always start at full strength.
        f.intensity = 1F;
        return f;
    }

    /** The filter with this id in static resource "3". */
    public static FilterParams toFilterParams(String id) {
        RemoteFilterResources resources = RingResourcesManager.getStaticResource(FILTER_RESOURCE, RemoteFilterResources.class);
        if (resources == null || resources.subTypes == null || TextUtils.isEmpty(id)) return null;
        for (RemoteFilterType type : resources.subTypes) {
            if (type == null || type.sources == null) continue;
            for (RemoteFilterParams source : type.sources) {
                if (source != null && source.getId() != null && id.equals(String.valueOf(source.getId()))) {
                    return toFilterParams(source);
                }
            }
        }
        return null;
    }

    /**
     * The edit template with this id in static resource "41", with its tab (parentIndex, parentId)
     * and the file name it is kept under once downloaded.
     */
    public static Template toTemplate(Context context, String id) {
        // The template is not copied: the fields below are written onto the object held in the
        // resource body, and that same object is returned.
        RemoteTemplateResources resources = RingResourcesManager.getStaticResource(TEMPLATE_RESOURCE, RemoteTemplateResources.class);
        if (resources == null || resources.subTypes == null || TextUtils.isEmpty(id)) return null;
        List<RemoteTemplateType> types = resources.subTypes;
        // An index loop because the tab's position is stored as parentIndex.
        for (int i = 0; i < types.size(); i++) {
            RemoteTemplateType type = types.get(i);
            if (type == null || type.sources == null) continue;
            for (Template template : type.sources) {
                if (template == null || !id.equals(String.valueOf(template.getId()))) continue;
                template.parentIndex = i;
                template.parentId = type.getId();
                String url = template.getSourceUrl();
                if (url != null) {
                    // For ".../tpl/abc.zip" this gives "abc.zip"; with no slash, lastIndexOf is
                    // -1, so the start is 0 and the whole url is kept.
                    template.fileName = url.substring(url.lastIndexOf("/") + 1);
                }
                return template;
            }
        }
        return null;
    }
}
