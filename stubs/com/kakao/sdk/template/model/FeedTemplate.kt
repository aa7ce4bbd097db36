// Stand-in for the Kakao SDK's message template models (com.kakao.sdk:v2-template, not served
// here): FeedTemplate, Content, Link, Button, with the parameters the app passes.
package com.kakao.sdk.template.model

class FeedTemplate(
    val content: Content,
    val itemContent: Any?,
    val social: Any?,
    val buttons: List<Button>?,
    val buttonTitle: String?,
) {
    val objectType: String = "feed"
}

class Content(
    val title: String,
    val imageUrl: String?,
    val link: Link,
    val description: String?,
    val imageWidth: Int?,
    val imageHeight: Int?,
)

class Link(
    val androidExecutionParams: Map<String, String>?,
)

class Button(
    val title: String,
    val link: Link,
)
