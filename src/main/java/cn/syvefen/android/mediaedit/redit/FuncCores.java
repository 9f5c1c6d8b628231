/*
 * Keeps one lazily created FuncCores that links two boot cores by name, "unit" and "use", and
 * builds EditFuncUnit instances. Events are Bundles tagged with an int under CORE_KEY_ID. A
 * dispatch is forwarded only when its target core is registered, the bundle is non-null and the
 * key is above zero. Builder records which edit functions to include, with their listeners, and
 * turns them into a map of new function objects on build. reset drops both cores and the
 * singleton, so the next getInstance creates a fresh one.
 */
package cn.syvefen.android.mediaedit.redit;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.syvefen.android.mediaedit.redit.AbsEditFuc.FuncName;

import media.edit.utils.StickerItemFactory;

public class FuncCores {

    public static final String CORE_KEY_ID = "CORE_KEY_ID";
    /**
     * Created by the first getInstance and cleared by reset.
     */
    private static FuncCores instance;
    /**
     * Set by registerCore, and a later core with the same name replaces it.
     */
    private IBootCore unitCore;
    private IBootCore useCore;


    public static FuncCores getInstance() {
        if (instance == null) {
            instance = new FuncCores();
        }
        return instance;
    }

    //创建事件来源的Bundle包
    //Bundle里面的唯一 CORE_KEY_ID
    public Bundle createCoreBundle(int key) {
        // Keys of zero or below are never delivered by either dispatch method.
        Bundle bundle = new Bundle();
        bundle.putInt(CORE_KEY_ID, key);
        return bundle;
    }

    /**
     * 分发事件到 unit core
     */
    public void dispatchUnitEvent(Bundle bundle) {
        if (unitCore != null && bundle != null) {
            // A bundle with no key reads as -1 and is dropped. For example, createCoreBundle(0) is
            // dropped too, while createCoreBundle(3) reaches the core.
            int key = bundle.getInt(CORE_KEY_ID, -1);
            if (key > 0) {
                unitCore.noticeCoreEvent(bundle);
            }
        }
    }

    /**
     * Same checks as dispatchUnitEvent, but the event goes to the "use" core.
     */
    public void dispatchUseEvent(Bundle bundle) {
        if (useCore != null && bundle != null) {
            int key = bundle.getInt(CORE_KEY_ID, -1);
            if (key > 0) {
                useCore.noticeCoreEvent(bundle);
            }
        }
    }

    //注册各个ICore之间事件交流的桥梁
    public void registerCore(IBootCore core) {
        // The name is compared against literals, so a null or any other name registers nothing.
        if ("unit".equals(core.coreName())) {
            unitCore = core;
        } else if ("use".equals(core.coreName())) {
            useCore = core;
        }
    }

    /**
     * 对外管理 EditFuncUnit 的创建工作
     */
    public Builder newBuilder() {
        // Builder is an inner class, so each builder holds a reference to this FuncCores.
        return new Builder();
    }

    /**
     * 资源释放
     */
    public void reset() {
        unitCore = null;
        useCore = null;
        instance = null;
    }

    /**
     * Private so that getInstance is the only way to create one.
     */
    private FuncCores() {
    }

    public class Builder {
        /**
         * Filled in call order by the with* methods. Repeated calls add duplicates, which collapse
         * to one map entry per name.
         */
        protected List<FuncName> funcNames = new ArrayList<>();

        /**
         * Example: withClip().withFilter(l) gives ClipMode mapped to a CropEditFunc with no
         * listener, and FilterMode mapped to a FilterEditFunc with l.
         */
        private Map<FuncName, AbsEditFuc> createFuncMap(StickerItemFactory stickerItemFactory) {
            Map<FuncName, AbsEditFuc> resMap = new HashMap<>();
            for (FuncName funcName : funcNames) {
                AbsEditFuc absEditFuc = null;
                // Clip, mosaic and mosaic-less names get no listener, and a name with no case here
                // maps to null.
                switch (funcName) {
                    case ClipMode:
                        absEditFuc = new CropEditFunc();
                        break;
                    case StickerMode:
                        absEditFuc = new StickyEditFunc(stickerItemFactory);
                        absEditFuc.setListener(stickerListener);
                        break;
                    case ThumbMode:
                        absEditFuc = new ThumbEditFunc(stickerItemFactory);
                        absEditFuc.setListener(thumbListener);
                        break;
                    case BGMMode:
                        absEditFuc = new BGMEditFunc(stickerItemFactory);
                        absEditFuc.setListener(bgmListener);
                        break;
                    case AIFilterMode:
                        absEditFuc = new AIFilterEditFunc(stickerItemFactory);
                        absEditFuc.setListener(aiFilterListener);
                        break;
                    case MosaticMode:
                        absEditFuc = new MosaicEditFunc(stickerItemFactory);
                        break;
                    case ChangeVoiceMode:
                        absEditFuc = new ChangeVoiceEditFunc();
                        absEditFuc.setListener(changeVoiceListener);
                        break;
                    case TxtMode:
                        absEditFuc = new TxtEditFunc(stickerItemFactory);
                        absEditFuc.setListener(txtListener);
                        break;
                    case PaintMode:
                        absEditFuc = new PaintEditFunc(stickerItemFactory);
                        absEditFuc.setListener(paintListener);
                        break;
                    case FilterMode:
                        absEditFuc = new FilterEditFunc(stickerItemFactory);
                        absEditFuc.setListener(filterListener);
                        break;
                    case TemplateMode:
                        absEditFuc = new TemplateEditFunc(stickerItemFactory);
                        absEditFuc.setListener(templateListener);
                        break;
                }
                // A HashMap is used, so the order of funcNames is not kept in the result.
                resMap.put(funcName, absEditFuc);
            }
            return resMap;
        }

        /**
         * Each listener stays null unless its matching with* method was called.
         */
        AIFilterEditFunc.IAiFilterEditFuncSupportListener aiFilterListener;
        FilterEditFunc.IFilterEditFuncSupportListener filterListener;
        PaintEditFunc.IPaintEditFuncSupportListener paintListener;
        TxtEditFunc.ITxtEditFuncSupportListener txtListener;
        ChangeVoiceEditFunc.IChangeVoiceEditFuncSupportListener changeVoiceListener;
        StickyEditFunc.IStickyEditFuncSupportListener stickerListener;
        BGMEditFunc.IBgmEditFuncSupportListener bgmListener;
        ThumbEditFunc.IThumbEditFuncSupportListener thumbListener;
        TemplateEditFunc.ITemplateEditFuncSupportListener templateListener;

        public EditFuncUnit build(StickerItemFactory stickerItemFactory, boolean selectedMode) {
            // A new map of new function objects is made on each call, so every build gets its own
            // instances.
            return new EditFuncUnit(createFuncMap(stickerItemFactory), selectedMode);
        }

        public Builder withClip() {
            funcNames.add(FuncName.ClipMode);
            return this;
        }

        public Builder withTemplate(TemplateEditFunc.ITemplateEditFuncSupportListener templateListener) {
            this.templateListener = templateListener;
            funcNames.add(FuncName.TemplateMode);
            return this;
        }

        public Builder withChangeVoice(ChangeVoiceEditFunc.IChangeVoiceEditFuncSupportListener changeVoiceListener) {
            this.changeVoiceListener = changeVoiceListener;
            funcNames.add(FuncName.ChangeVoiceMode);
            return this;
        }

        public Builder withBgm(BGMEditFunc.IBgmEditFuncSupportListener bgmListener) {
            this.bgmListener = bgmListener;
            funcNames.add(FuncName.BGMMode);
            return this;
        }

        public Builder withThumb(ThumbEditFunc.IThumbEditFuncSupportListener thumbListener) {
            this.thumbListener = thumbListener;
            funcNames.add(FuncName.ThumbMode);
            return this;
        }

        public Builder withMosaic() {
            funcNames.add(FuncName.MosaticMode);
            return this;
        }

        public Builder withTxt(TxtEditFunc.ITxtEditFuncSupportListener txtListener) {
            this.txtListener = txtListener;
            funcNames.add(FuncName.TxtMode);
            return this;
        }

        public Builder withPaint(PaintEditFunc.IPaintEditFuncSupportListener paintListener) {
            this.paintListener = paintListener;
            funcNames.add(FuncName.PaintMode);
            return this;
        }

        public Builder withAiFilter(AIFilterEditFunc.IAiFilterEditFuncSupportListener aiFilterListener) {
            this.aiFilterListener = aiFilterListener;
            funcNames.add(FuncName.AIFilterMode);
            return this;
        }

        public Builder withSticker(StickyEditFunc.IStickyEditFuncSupportListener stickerListener) {
            this.stickerListener = stickerListener;
            funcNames.add(FuncName.StickerMode);
            return this;
        }

        public Builder withFilter(FilterEditFunc.IFilterEditFuncSupportListener filterListener) {
            this.filterListener = filterListener;
            funcNames.add(FuncName.FilterMode);
            return this;
        }
    }

    /**
     * A core registers through registerCore, coreName picks its slot, and noticeCoreEvent receives
     * dispatched bundles.
     */
    public interface IBootCore {
        String coreName();

        void noticeCoreEvent(Bundle bundle);
    }
}
