/*
 * Card camera view contract; it adds nothing to ICameraView.
 */
package cn.syvefen.lib.sensetime.ui;

interface ICardCameraView extends ICameraView {
}
