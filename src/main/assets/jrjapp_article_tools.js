/* Article tools of the news web views, loaded from the assets into each article page once it has finished loading.
   The app joins the lines without line breaks: every statement ends with a semicolon and no line comment is used.
   jrjapp_article_tools.getHtmlHeight(from) reports the page's size to the native jrjapp.onHtmlResize;
   isOldContent() fits the pictures of an article into the screen; jrjappweb.textBsTab(n) sets the font size
   (1 small .. 4 largest); domChanged() reports the size again when the page changes; showHighLight(name) marks
   the stock's name in the text. */
(function () {
    var tools = {
        getHtmlHeight: function (from) {
            var body = document.body;
            var html = document.documentElement;
            var height = Math.max(body ? body.scrollHeight : 0, html ? html.scrollHeight : 0);
            var width = Math.max(body ? body.scrollWidth : 0, html ? html.scrollWidth : 0);
            if (window.jrjapp && window.jrjapp.onHtmlResize) {
                window.jrjapp.onHtmlResize(width, height, from || "call");
            }
            return height;
        },
        isOldContent: function () {
            var images = document.getElementsByTagName("img");
            for (var i = 0; i < images.length; i++) {
                images[i].style.maxWidth = "100%";
                images[i].style.height = "auto";
            }
            return images.length;
        }
    };
    var sizes = ["15px", "17px", "19px", "22px"];
    window.jrjapp_article_tools = tools;
    window.jrjappweb = {
        textBsTab: function (n) {
            var size = sizes[Math.max(1, Math.min(sizes.length, n)) - 1];
            if (document.body) {
                document.body.style.fontSize = size;
            }
            tools.getHtmlHeight("font");
        }
    };
    window.domChanged = function () {
        tools.getHtmlHeight("dom");
    };
    window.showHighLight = function (name) {
        if (!name || !document.body) {
            return;
        }
        var text = decodeURIComponent(name);
        document.body.innerHTML = document.body.innerHTML.split(text).join("<span style=\"color:#f54949\">" + text + "</span>");
    };
})();
