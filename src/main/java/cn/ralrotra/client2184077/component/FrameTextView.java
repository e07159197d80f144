package cn.ralrotra.client2184077.component;

public class FrameTextView {
}
