package com.dalvenix.ecare_pro.java_package.conversation.model;

public class ModelMainConversation {
}
