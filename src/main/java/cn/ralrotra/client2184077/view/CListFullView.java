package cn.ralrotra.client2184077.view;

public class CListFullView {
}
