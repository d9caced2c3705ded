-- The app's database, run once by DatabaseHelper.onCreate. Statements end with a semicolon, which
-- no text here holds. Every text is a placeholder written for this app.

CREATE TABLE tbl_Abjad (id INTEGER PRIMARY KEY, description TEXT, letters TEXT);
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 63),
a(s) AS (SELECT 'ابپتثجچحخدذرزژسشصضطظعغفقکگلمنوهی')
INSERT INTO tbl_Abjad (id, description, letters)
SELECT i,
    'فال ابجد ' || i || ': ' || CASE i % 3
        WHEN 0 THEN 'روزهای خوبی در راه است و نیت شما به زودی برآورده می‌شود.'
        WHEN 1 THEN 'صبور باشید، کاری که در دل دارید با کمی تلاش به سرانجام می‌رسد.'
        ELSE 'از دوستی قدیمی خبری خوش به شما می‌رسد.' END,
    substr(s, i % 32 + 1, 1) || ' ' || substr(s, (i * 5) % 32 + 1, 1) || ' ' || substr(s, (i * 11) % 32 + 1, 1)
FROM n, a;

CREATE TABLE tbl_Hafez (id INTEGER PRIMARY KEY, description TEXT, poet TEXT);
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 400)
INSERT INTO tbl_Hafez (id, description, poet)
SELECT i,
    'تفسیر غزل ' || i || ': ' || CASE i % 4
        WHEN 0 THEN 'دل به امید بسپارید که گره کار شما به زودی گشوده می‌شود.'
        WHEN 1 THEN 'سفری در پیش دارید که شادی و آرامش به همراه دارد.'
        WHEN 2 THEN 'از بدگویان دوری کنید و راه خود را با اطمینان ادامه دهید.'
        ELSE 'نیت شما پاک است و پاسخ آن را در روزهای آینده می‌بینید.' END,
    'غزل ' || i || char(10) || 'ای دل امید مدار از در این خانه دور' || char(10) || 'که ره روشن به پایان شب آید ز نور'
FROM n;

CREATE TABLE tbl_Coffee (id INTEGER PRIMARY KEY, icon TEXT, title TEXT, description TEXT);
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 84)
INSERT INTO tbl_Coffee (id, icon, title, description)
SELECT i,
    CASE i % 4 WHEN 0 THEN 'coffee_bird.png' WHEN 1 THEN 'coffee_fish.png' WHEN 2 THEN 'coffee_tree.png' ELSE 'coffee_ring.png' END,
    CASE i % 4 WHEN 0 THEN 'پرنده' WHEN 1 THEN 'ماهی' WHEN 2 THEN 'درخت' ELSE 'حلقه' END || ' ' || i,
    CASE i % 4
        WHEN 0 THEN 'دیدن پرنده در فنجان نشانه خبری خوش است که به زودی می‌رسد.'
        WHEN 1 THEN 'ماهی در فنجان از روزی و گشایش در کار خبر می‌دهد.'
        WHEN 2 THEN 'درخت در فنجان نشانه رشد و آرامش در خانواده است.'
        ELSE 'حلقه در فنجان از پیوندی تازه و دوستی پایدار خبر می‌دهد.' END
FROM n;

CREATE TABLE tbl_DayAstrology (id INTEGER PRIMARY KEY, description TEXT, day_number INTEGER);
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 31)
INSERT INTO tbl_DayAstrology (id, description, day_number)
SELECT i,
    'روز ' || i || ': ' || CASE i % 3
        WHEN 0 THEN 'امروز روز خوبی برای آغاز کارهای تازه است.'
        WHEN 1 THEN 'امروز با خانواده وقت بگذرانید و از تصمیم‌های عجولانه دوری کنید.'
        ELSE 'امروز خبری خوش از راه دور به شما می‌رسد.' END,
    i
FROM n;

CREATE TABLE tbl_Tarot (id INTEGER PRIMARY KEY, icon TEXT, title TEXT, description TEXT);
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 78)
INSERT INTO tbl_Tarot (id, icon, title, description)
SELECT i,
    CASE WHEN i <= 22 THEN 'tarot_major.png' WHEN i <= 36 THEN 'tarot_cups.png' WHEN i <= 50 THEN 'tarot_swords.png'
        WHEN i <= 64 THEN 'tarot_wands.png' ELSE 'tarot_coins.png' END,
    'کارت ' || i || ' ' || CASE WHEN i <= 22 THEN 'اصلی' WHEN i <= 36 THEN 'جام' WHEN i <= 50 THEN 'شمشیر'
        WHEN i <= 64 THEN 'چوب' ELSE 'سکه' END,
    CASE i % 3
        WHEN 0 THEN 'این کارت از پایان یک دوره سخت و آغاز آرامش خبر می‌دهد.'
        WHEN 1 THEN 'این کارت شما را به صبر و اندیشه پیش از هر تصمیم فرا می‌خواند.'
        ELSE 'این کارت نشانه فرصتی تازه است که نباید از دست برود.' END
FROM n;

CREATE TABLE tbl_Month (id INTEGER PRIMARY KEY, name TEXT, icon TEXT);
INSERT INTO tbl_Month (id, name, icon) VALUES
    (1, 'فروردین', 'month1.png'), (2, 'اردیبهشت', 'month2.png'), (3, 'خرداد', 'month3.png'),
    (4, 'تیر', 'month4.png'), (5, 'مرداد', 'month5.png'), (6, 'شهریور', 'month6.png'),
    (7, 'مهر', 'month7.png'), (8, 'آبان', 'month8.png'), (9, 'آذر', 'month9.png'),
    (10, 'دی', 'month10.png'), (11, 'بهمن', 'month11.png'), (12, 'اسفند', 'month12.png');

CREATE TABLE tbl_IndianAstrology (id INTEGER PRIMARY KEY, month_id INTEGER, gender TEXT, description TEXT);
INSERT INTO tbl_IndianAstrology (month_id, gender, description)
SELECT m.id, g.gender,
    CASE g.gender WHEN 'مرد' THEN 'مردان' ELSE 'زنان' END || ' متولد ' || m.name
        || ' مهربان و با پشتکار هستند و در کارها به نتیجه‌ای خوب می‌رسند.'
FROM tbl_Month m, (SELECT 'مرد' AS gender UNION ALL SELECT 'زن') g
ORDER BY m.id;

CREATE TABLE tbl_Tabir (id INTEGER PRIMARY KEY, title TEXT, content TEXT);
INSERT INTO tbl_Tabir (id, title, content) VALUES
    (1, 'آب', '<p>دیدن <b>آب</b> زلال در خواب نشانه آرامش و روزی حلال است.</p>'),
    (2, 'باران', '<p>باریدن <b>باران</b> در خواب از برکت و رفع اندوه خبر می‌دهد.</p>'),
    (3, 'پرواز', '<p>اگر در خواب <b>پرواز</b> کنید به آرزویی که در دل دارید می‌رسید.</p>'),
    (4, 'خانه', '<p>دیدن <b>خانه</b> تازه در خواب نشانه آغاز دورانی نو است.</p>'),
    (5, 'ماه', '<p>دیدن <b>ماه</b> روشن در خواب از خبری خوش و عزت خبر می‌دهد.</p>');

CREATE TABLE tbl_Anbia (id INTEGER PRIMARY KEY, title TEXT, description TEXT);
INSERT INTO tbl_Anbia (id, title, description) VALUES
    (1, 'فال حضرت نوح', 'کاری که در پیش دارید با صبر به سرانجام می‌رسد و از سختی‌ها به سلامت می‌گذرید.'),
    (2, 'فال حضرت ابراهیم', 'نیت شما پاک است و دوستی وفادار در کنار شما خواهد بود.'),
    (3, 'فال حضرت موسی', 'راهی که انتخاب کرده‌اید درست است و گشایش به زودی فرا می‌رسد.'),
    (4, 'فال حضرت یوسف', 'پس از دوری و انتظار، دیداری شاد و خبری خوش در راه است.');
