// Stand-in for the Kakao SDK's message template models (com.kakao.sdk:v2-template, not served
// here): FeedTemplate, Content, Link, Button, with the parameters the app passes.
package com.kakao.sdk.template.model

class FeedTemplate(
    val content: Content,
    val itemContent: Any? = null,
    val social: Any? = null,
    val buttons: List<Button>? = null,
    val buttonTitle: String? = null,
) {
    val objectType: String = "feed"
}

class Content(
    val title: String,
    val imageUrl: String? = null,
    val link: Link,
    val description: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
)

class Link(
    val androidExecutionParams: Map<String, String>? = null,
)

class Button(
    val title: String,
    val link: Link,
)
